package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

// A new source value is mapped into the property.
public final class MappedListener extends FlagChangeListener {
    public final MappedProperty property;

    public MappedListener(MappedProperty property, boolean flag) {
        super(flag);
        this.property = property;
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        // The new value is not passed on; the property refreshes itself.
        property.refresh();
    }
}
