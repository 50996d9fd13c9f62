/*
 * Presents a JavaFX Property as a LabeledParameter under a string key: getLabel returns the key,
 * and get and set read and write the property's value directly.
 */
package ru.telledor.binding;

import javafx.beans.property.Property;

final class PropertySetting implements LabeledParameter {

    final String key;
    final XmlBinder owner;
    final Property property;

    @Override
    public String getLabel() {
        return key;
    }

    @Override
    public Object get() {
        return property.getValue();
    }

    PropertySetting(XmlBinder owner, String key, Property property) {
        this.owner = owner;
        this.key = key;
        this.property = property;
    }

    @Override
    public void set(Object value) {
        // The raw Property passes the value through unchecked, so the caller must supply the type
        // the property holds.
        property.setValue(value);
    }
}
