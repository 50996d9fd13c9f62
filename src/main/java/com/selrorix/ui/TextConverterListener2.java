/*
 * Shows each new value as a dropdown button's text. It uses the converter when one is given and
 * toString otherwise.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;
import javafx.util.StringConverter;

public final class TextConverterListener2 extends FlagChangeListener {
    public final StringConverter converter;
    public final DropdownButton button;

    @Override
    public void changed(ObservableValue observableValue, Object o, Object o2) {
        // Only the new value is used; the old value is ignored.
        if (this.converter != null) {
            this.button.setText(this.converter.toString(o2));
        } else {
            // Without a converter, the new value must be non-null.
            this.button.setText(o2.toString());
        }
    }

    public TextConverterListener2(DropdownButton button2, boolean fire, StringConverter converter2) {
        super(fire);
        this.button = button2;
        this.converter = converter2;
    }
}
