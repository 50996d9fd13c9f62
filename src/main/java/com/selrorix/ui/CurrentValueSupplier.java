/*
 * Supplies a property holding the slot's current sample rate as text, or a new empty-text property
 * when the slot has no sample.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;

public final class CurrentValueSupplier implements ValueSupplier {
    public final SampleSlot slot;

    @Override
    public Property get() {
        if (slot.sample.get() == null) {
            return new SharedProperty("");
        } else {
            // The sample is cast to AudioFileTrack, so a sample of any other type throws
            // ClassCastException.
            return BindingUtil.toStringProperty((((AudioFileTrack) slot.sample.get()).sampleRate));
        }
    }

    public CurrentValueSupplier(SampleSlot slot) {
        this.slot = slot;
    }
}
