/*
 * Binder that writes the control's MidiPatchMessage key by delegating createElement to it. On
 * load, it replaces the control's key with a new MidiPatchMessage built from the given element.
 */
package com.selrorix.ui;

import org.jdom2.Element;
import ru.telledor.binding.NamedBinder;

public final class ElementProperty extends NamedBinder {

    public final com.selrorix.ui.ParameterControl control;

    public ElementProperty(ParameterControl loader, MidiPatchMessage key, String name) {
        super(loader, key, name);
        this.control = loader;
    }

    @Override
    public Element createElement(String name) {
        return control.key.createElement(name);
    }

    @Override
    public void loadFromElement(Element node) {
        this.control.key = new MidiPatchMessage(node);
    }
}
