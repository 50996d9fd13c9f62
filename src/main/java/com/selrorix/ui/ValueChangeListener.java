/*
 * Recomputes the grid's sizes on every change it is told of; the old and new values are ignored,
 * and only the event matters.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

// Another number of rows resizes the grid.
public final class ValueChangeListener extends FlagChangeListener {
    public final SequencerGrid grid;

    public ValueChangeListener(final SequencerGrid grid, final boolean initial) {
        super(initial);
        this.grid = grid;
    }

    @Override
    public void changed(final ObservableValue observable, final Object oldValue, final Object newValue) {
        SequencerGrid.refreshSizes(grid);
    }
}
