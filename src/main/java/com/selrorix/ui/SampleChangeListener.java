package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

// A new sample in a slot renames the sampler after it.
public final class SampleChangeListener extends FlagChangeListener {
    public final SampleSlot slot;

    public SampleChangeListener(SampleSlot slot, boolean flag) {
        super(flag);
        this.slot = slot;
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        // The title is updated whatever the old and new samples are, null included.
        slot.bank.updateTitle();
    }
}
