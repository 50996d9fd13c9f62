/*
 * Copies each changed numeric value into a SharedProperty as a double.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class DoubleSyncListener3 implements ChangeListener {
    public final SharedProperty source;
    public final ResizableBorderPane pane;

    public DoubleSyncListener3(ResizableBorderPane pane2, SharedProperty source2) {
        this.pane = pane2;
        this.source = source2;
    }

    public void onChanged(ObservableValue observableValue, Number oldValue, Number value) {
        // Writing only when the values differ stops a two-way link from echoing a value back. For
        // example, 120.0 arriving while the source already holds 120.0 causes no set.
        if (((Double) this.source.get()).doubleValue() != value.doubleValue()) {
            this.source.set(value.doubleValue());
        }
    }

    @Override
    public void changed(ObservableValue arg0, Object arg1, Object arg2) {
        onChanged(arg0, (Number) arg1, (Number) arg2);
    }
}
