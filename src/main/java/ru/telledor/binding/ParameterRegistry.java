/*
 * Caches one property per name. The first getOrCreate builds and registers it with the given
 * value, and later calls return that property and ignore the value.
 */
package ru.telledor.binding;

import java.util.HashMap;

public abstract class ParameterRegistry extends XmlBinder {

    HashMap parameters = new HashMap<>();

    public ParameterProperty getOrCreate(String name, Object value) {
        assert isSimpleType(value);
        ParameterProperty property;
        if ((property = (ParameterProperty) parameters.get(name))==null) {
            property = new ParameterProperty(this, value, name);
            parameters.put(name, property);
        }
        return property;
    }
}
