/*
 * Invalidation listener that asks its piano roll canvas to redraw on every invalidation, whatever
 * the observable that fired it.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class RedrawOnChange implements InvalidationListener {
    public final PianoRollCanvas owner;
    public final GridModel grid;

    public RedrawOnChange(PianoRollCanvas owner, GridModel grid) {
        this.owner = owner;
        this.grid = grid;
    }

    @Override
    public void invalidated(Observable observable) {
        owner.redraw();
    }
}
