/*
 * Invalidation listener that passes every invalidation on to ClipEntry.refresh for the single
 * entry given at construction.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class ChangeForwarder2 implements InvalidationListener {

    public final ClipEntry target;

    public ChangeForwarder2(ClipEntry target) {
        this.target = target;
    }

    @Override
    public void invalidated(Observable source) {
        ClipEntry.refresh(target);
    }
}
