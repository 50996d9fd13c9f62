/*
 * Listener that restyles a button when a boolean value changes. The new value picks one of two
 * decoded style strings.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;
import javafx.scene.control.Button;

public final class ToggleButtonStyler extends FlagChangeListener {
    public ToggleButtonStyler(ButtonGridBuilder tzBuilder, boolean initialValue, Button button) {
        super(initialValue);
        this.builder = tzBuilder;
        this.button = button;
    }

    @Override
    public void changed(ObservableValue value, Object aBoolean, Object b2) {
        // Both old and new values are cast to Boolean, but only the new one, b2, picks the style;
        // a null new value throws when it is unboxed in applyStyle.
        applyStyle(value, (Boolean) aBoolean, (Boolean) b2);
    }

    public void applyStyle(ObservableValue value, Boolean aBoolean, Boolean b2) {
        if (b2) {
            button.setStyle(ResizeController.decode(""));
        } else {
            button.setStyle(PseudoClassBinder.decode(""));
        }
    }

    public final ButtonGridBuilder builder;
    public final Button button;
}
