/*
 * Keeps a DerivedDoubleProperty equal to an integer SharedProperty times a fixed factor.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

public final class ScaledIndexListener extends FlagChangeListener {
    public final SharedProperty source;
    public final DerivedDoubleProperty target;
    public final double scale;

    public void onChanged(final ObservableValue observable, final Integer oldValue, final Integer newValue) {
        // Reads the source's current value rather than newValue: source 3 with scale 0.5 gives
        // 1.5, and a non-Integer source value throws ClassCastException.
        this.target.set(((Integer)this.source.getValue()).intValue() * this.scale);
    }

    @Override
    public void changed(final ObservableValue observableValue, final Object o, final Object o1) {
        this.onChanged(observableValue, (Integer)o, (Integer) o1);
    }

    public ScaledIndexListener(final boolean b, final DerivedDoubleProperty target, final SharedProperty source, final double scale) {
        super(b);
        this.target = target;
        this.scale = scale;
        this.source = source;
    }
}
