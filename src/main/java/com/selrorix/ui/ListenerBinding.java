/*
 * Each invalidation of a watched value makes the grid recompute its sizes through
 * SequencerGrid.refreshSizes.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class ListenerBinding implements InvalidationListener {
    public final SequencerGrid grid;

    public ListenerBinding(SequencerGrid grid) {
        this.grid = grid;
    }

    @Override
    public void invalidated(Observable observable) {
        SequencerGrid.refreshSizes(grid);
    }
}
