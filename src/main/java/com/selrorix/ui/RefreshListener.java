/*
 * Calls redraw on the target's owner on every invalidation, without checking whether the observed
 * value actually changed.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class RefreshListener implements InvalidationListener {
    public final RedrawOnChange target;

    @Override
    public void invalidated(Observable a) {
        target.owner.redraw();
    }

    public RefreshListener(RedrawOnChange target) {
        this.target = target;
    }
}
