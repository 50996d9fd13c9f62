/*
 * Copies each new Boolean value into a CheckToggleButton's selected property.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

public final class SelectedBindingListener extends FlagChangeListener {
    public final CheckToggleButton button;

    @Override
    public void changed(ObservableValue observableValue, Object o, Object o2) {
        update(observableValue, (Boolean) o, (Boolean) o2);
    }

    public SelectedBindingListener(CheckToggleButton button2, boolean fire) {
        super(fire);
        this.button = button2;
    }

    public void update(ObservableValue observableValue, Boolean old, Boolean value) {
        // booleanValue needs the new value to be non-null.
        this.button.selectedProperty().set(value.booleanValue());
    }
}
