/*
 * FlagChangeListener that recomputes the sequencer grid's sizes through SequencerGrid.refreshSizes
 * on any change, whatever the old and new values are; initial goes to the superclass.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

public final class StateChangeListener extends FlagChangeListener {
    public final SequencerGrid grid;

    public StateChangeListener(final SequencerGrid grid, final boolean initial) {
        super(initial);
        this.grid = grid;
    }

    @Override
    public void changed(final ObservableValue observable, final Object oldValue, final Object newValue) {
        SequencerGrid.refreshSizes(grid);
    }
}
