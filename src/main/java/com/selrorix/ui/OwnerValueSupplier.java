/*
 * Supplies the name property of the slot's current sample. When no sample is set, it returns a new
 * standalone SharedProperty, which is a different object on each call, so ManagedProperty.refresh
 * rebinds each time it is called.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;

public final class OwnerValueSupplier implements ValueSupplier {
    public final SampleSlot owner;

    public OwnerValueSupplier(SampleSlot owner) {
        this.owner = owner;
    }

    @Override
    public Property get() {
        if (this.owner.sample.get() == null) {
            return new SharedProperty(LabeledBoxFactory.text(""));
        }
        return ((AudioFileTrack) this.owner.sample.get()).name;
    }
}
