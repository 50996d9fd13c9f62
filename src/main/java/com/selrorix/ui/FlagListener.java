/*
 * Boolean change listener that redraws the entire SequencerGrid on any change.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class FlagListener implements ChangeListener<Boolean> {
    public final SequencerGrid grid;

    public FlagListener(SequencerGrid grid) {
        this.grid = grid;
    }

    @Override
    public void changed(ObservableValue<? extends Boolean> observable,
                        Boolean oldValue, Boolean newValue) {
        onFlagChanged(observable, oldValue, newValue);
    }

    /**
     * Both values are ignored, so a change from true to false causes the same full redraw as one
     * from false to true.
     */
    public void onFlagChanged(ObservableValue observable,
                              Boolean oldValue, Boolean newValue) {
        grid.redraw(RedrawRegion.ALL);
    }

}
