package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.beans.value.ObservableValue;

/**
 * A listener that synchronizes a JavaFX Property with an observable value,
 * transforming changes before applying them.
 *
 * This listener extends {@link FlagChangeListener} and copies each new value of
 * an observable value, passed through the transformer, into a JavaFX property.
 */
public final class PropertySyncListener2 extends FlagChangeListener {
    public final Transformer transformer;  // The transformer used to convert the value before applying it
    public final Property target;            // The JavaFX property to be updated

    /**
     * Constructs a new PropertySyncListener2 with the specified transformer and target property.
     *
     * @param enabled The flag passed to the base listener.
     * @param converter The transformer used to convert the value before applying it to the property.
     * @param property The JavaFX property that will be updated with the transformed value.
     */
    public PropertySyncListener2(boolean enabled, Transformer converter, Property property) {
        super(enabled);  // Pass the flag to the FlagChangeListener
        this.transformer = converter;  // Set the transformer
        this.target = property;        // Set the target JavaFX property
    }

    /**
     * This method is triggered when the observable value changes.
     * It applies the transformation to the new value and updates the target property
     * if the transformed value is not the same object as the current value.
     *
     * @param observable The observable that has changed.
     * @param oldValue The previous value of the observable.
     * @param newValue The new value of the observable.
     */
    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        // Transform the new value using the provided transformer
        newValue = this.transformer.create(newValue);

        // Check if the transformed value is different from the current value of the target property
        if (newValue != this.target.getValue()) {
            // Set the new value to the target property if it differs
            this.target.setValue(newValue);
        }
    }
}
