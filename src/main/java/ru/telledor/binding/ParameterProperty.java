/*
 * Property that carries a label and an owning binder. The public constructor also records an enum
 * value's class, adds the property to the owner's property bindings, and loads it at once when the
 * owner already has an element. The package constructor does none of this.
 */
package ru.telledor.binding;

import com.selrorix.ui.SharedProperty;

public class ParameterProperty<T> extends SharedProperty<T> implements LabeledParameter {


    final XmlBinder owner;
    @Override
    public void setValueObject(Object v) {
        set(v);
    }

    final String label;

    ParameterProperty(XmlBinder owner, String name, Object value, boolean createParameter) {
        super((T) value);
        this.owner = owner;
        this.label = name;
    }

    public ParameterProperty(XmlBinder owner, Object value, String name) {
        super((T) value);
        this.owner = owner;
        this.label = name;

        if (value instanceof Enum<?>) {
            enumType = ((Enum)get()).getDeclaringClass();
        }
        owner.propertyBindings.add(this);

        if (owner.element!=null) {
            owner.loadProperty(this);
        }
    }

    /**
     * Declaring enum class, set when the initial value is an enum constant.
     */
    Class enumType;

    @Override
    public String getLabel() {
        return label;
    }
}
