/*
 * Change listener that ignores the old and new values and instead pushes the supplier's current
 * value into the binding through ObservableBinding.applyValue; the flag goes to
 * FlagChangeListener.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

public final class ValueSyncListener2 extends FlagChangeListener {
    public final ObservableBinding binding;
    public final ValueSupplier supplier;

    public ValueSyncListener2(final ObservableBinding binding, final boolean b, final ValueSupplier supplier) {
        super(b);
        this.binding = binding;
        this.supplier = supplier;
    }

    @Override
    public void changed(final ObservableValue observableValue, final Object o, final Object o1) {
        ObservableBinding.applyValue(this.binding, this.supplier.get());
    }
}
