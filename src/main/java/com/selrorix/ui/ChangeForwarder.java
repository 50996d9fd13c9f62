/*
 * Invalidation listener that fires the binding held by the given RangeModel whenever anything it
 * watches changes, whichever observable that was.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class ChangeForwarder implements InvalidationListener {
    public final RangeModel model;

    public ChangeForwarder(RangeModel model) {
        this.model = model;
    }


    @Override
    public void invalidated(Observable a) {
        this.model.binding.fire();
    }
}
