/*
 * On each invalidation, pulls a fresh value from the supplier and pushes it into the binding
 * through ObservableBinding.applyValue. Invalidation carries no value, so the supplier is read
 * every time.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class ValueRefreshListener implements InvalidationListener {
    public final ValueSupplier source;
    public final ObservableBinding binding;

    @Override
    public void invalidated(final Observable o) {
        ObservableBinding.applyValue(this.binding, source.get());
    }

    public ValueRefreshListener(ObservableBinding binding, ValueSupplier source) {
        this.binding = binding;
        this.source = source;
    }
}
