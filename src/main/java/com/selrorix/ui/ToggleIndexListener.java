/*
 * Integer change listener that makes its slider editable only while the new value equals its own
 * index. With one listener per slider and distinct indexes, at most one slider is editable after a
 * change.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

public final class ToggleIndexListener extends FlagChangeListener {

    public ToggleIndexListener(ToggleGroup a, boolean initial, ValueSlider vl, int i) {
        super(initial);
        group = a;
        target = vl;
        index = i;
    }

    public void onChanged(ObservableValue a, Integer a1, Integer a2) {
        ((ValueSlider) target).editable.set(a2.intValue() == index);
    }

    @Override
    public void changed(ObservableValue a, Object a1, Object a2) {
        onChanged(a, (Integer) a1, (Integer) a2);
    }

    public final ToggleGroup group;
    public final ValueSlider target;
    public final int index;
}
