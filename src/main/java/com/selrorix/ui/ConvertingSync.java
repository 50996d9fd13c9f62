/*
 * Sends each new value of the observed property through the Transformer into a SharedProperty. It
 * is one direction of the two-way link that BindingUtil.bind sets up.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class ConvertingSync implements ChangeListener {
    public final Transformer converter;
    public final SharedProperty target;

    public ConvertingSync(Transformer converter, SharedProperty target) {
        this.converter = converter;
        this.target = target;
    }

    @Override
    public void changed(ObservableValue src, Object oldValue, Object newValue) {
        Object v = this.converter.apply(newValue);
        // This is an identity comparison. The set is skipped only when the converted result is the
        // very same object the target already holds, which stops a value that returns unchanged
        // from bouncing between the paired listeners.
        if (v != this.target.getValue()) {
            this.target.set(v);
        }
    }
}
