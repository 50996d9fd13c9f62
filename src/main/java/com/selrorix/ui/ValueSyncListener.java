/*
 * When the synced item changes, points the grid's view state at that item's store, then redraws
 * the content and playhead.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

public final class ValueSyncListener extends FlagChangeListener {
    public final SequencerGrid grid;

    public ValueSyncListener(final SequencerGrid grid, final boolean initial) {
        super(initial);
        this.grid = grid;
    }

    @Override
    public void changed(final ObservableValue observable, final Object oldValue, final Object newValue) {
        // A null new value keeps the previous store, but the grid is still redrawn.
        if (newValue != null) {
            grid.viewState.set(((ItemSyncController) newValue).store);
        }
        grid.redrawRegion(RedrawRegion.CONTENT);
        grid.redrawRegion(RedrawRegion.PLAYHEAD);
    }
}
