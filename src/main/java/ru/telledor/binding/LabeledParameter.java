/*
 * Default methods route value access to the property's get and set, with setValue passing through
 * setValueObject. notifyLoaded runs performAction, which does nothing unless overridden.
 */
package ru.telledor.binding;

import com.selrorix.ui.CompositeSource;

public interface LabeledParameter extends CompositeSource {
    default boolean isSerializable() {
        return true;
    }

    String getLabel();

    default void performAction() {
    }

    default Object getValueObject() {
        return get();
    }

    default void setValueObject(Object v) {
        set(v);
    }

    default void setValue(Object v) {
        setValueObject(v);
    }

    default void notifyLoaded() {
        performAction();
    }
}
