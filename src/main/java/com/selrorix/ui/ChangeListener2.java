package com.selrorix.ui;

import javafx.beans.value.ObservableValue;
import javafx.scene.control.ToggleButton;

public final class ChangeListener2 extends FlagChangeListener {
    public final BorderPaneView view;
    public final ToggleButton button;

    public ChangeListener2(BorderPaneView view, boolean flag, ToggleButton button) {
        super(flag);
        this.view = view;
        this.button = button;
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        // The observed value must be an Integer; any other type throws ClassCastException.
        update(observable, (Integer) oldValue, (Integer) newValue);
    }

    // the lane's rows differ from one row only when it is longer than a bar
    public void update(ObservableValue observable, Integer oldValue, Integer newValue) {
        // Only a value of exactly 1 disables the button, and 0 enables it. A null value throws
        // NullPointerException when unboxed.
        button.setDisable(newValue == 1);
    }
}
