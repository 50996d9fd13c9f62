/*
 * On each invalidation, gets a new value from the supplier and writes it into the target's value
 * property, whichever observable fired.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class InvalidationSyncListener implements InvalidationListener {
    public final ObservableBinding2 target;
    public final ValueSupplier supplier;

    public InvalidationSyncListener(ObservableBinding2 target2, ValueSupplier supplier2) {
        this.target = target2;
        this.supplier = supplier2;
    }

    @Override
    public void invalidated(Observable arg0) {
        // Invalidation carries no new value, so the value must come from the supplier.
        ObservableBinding2.valueProperty(this.target).set(this.supplier.get());
    }
}
