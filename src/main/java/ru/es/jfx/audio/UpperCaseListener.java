/*
 * Change listener that copies each new String value, upper-cased, into a KnobControl's title
 * label.
 */
package ru.es.jfx.audio;

import com.selrorix.ui.FlagChangeListener;

import javafx.beans.value.ObservableValue;

final class UpperCaseListener extends FlagChangeListener {

    final KnobControl owner;

    UpperCaseListener(KnobControl owner, boolean flag) {
        super(flag);
        this.owner = owner;
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        onChanged(observable, (String) oldValue, (String) newValue);
    }

    public void onChanged(ObservableValue observable, String oldValue, String newValue) {
        // A null new value throws NullPointerException here, and toUpperCase uses the default
        // locale.
        owner.titleLabel.setText(newValue.toUpperCase());
    }
}
