/*
 * Invalidation listener that redraws the sequencer grid's GRID region and then its CONTENT region;
 * both redraws happen whichever observable fired.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class ShowHideAction implements InvalidationListener {
    public final SequencerGrid grid;

    public ShowHideAction(final SequencerGrid grid) {
        this.grid = grid;
    }

    @Override
    public void invalidated(final Observable observable) {
        grid.redrawRegion(RedrawRegion.GRID);
        grid.redrawRegion(RedrawRegion.CONTENT);
    }
}
