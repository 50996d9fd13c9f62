/*
 * Converts ParameterControl objects to and from jdom2 XML elements for XmlConverter users. Writing
 * delegates to the control itself, and reading goes through the controller's model.
 */
package com.selrorix.ui;

import org.jdom2.Element;

public final class ElementReader implements XmlConverter {

    public final ItemSyncController controller;

    public ElementReader(final ItemSyncController controller) {
        this.controller = controller;
    }

    @Override
    public Element toXml(final Object value, final String key) {
        // The cast is unchecked, so a value of any other type throws ClassCastException.
        return toElement((ParameterControl) value, key);
    }

    @Override
    public ParameterControl fromXml(final Element elem) {
        ParameterControl value = null;
        try {
            // Any exception from creation is printed and swallowed, which leaves value null.
            value = controller.model.createControl(elem);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Null comes back both for a failed creation and for a control without a parent, so
        // callers cannot tell the two apart.
        if (value == null || value.parent == null) {
            return null;
        }
        return value;
    }

    public Element toElement(final ParameterControl value, final String key) {
        return value.createElement(key);
    }
}
