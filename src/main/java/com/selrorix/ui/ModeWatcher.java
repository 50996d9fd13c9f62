/*
 * Follows the current SequencerTrack. When it changes, the size listener moves to the new track's
 * currentPattern and the redraw and selection listeners move to its locked property, and all three
 * then fire once so the grid reflects the new track. A null old or new value skips that side's
 * rewiring, but the listeners still fire.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.value.ObservableValue;

public final class ModeWatcher extends FlagChangeListener<SequencerTrack> {
    public final SequencerGrid grid;
    public final InvalidationListener sizeListener;
    public final InvalidationListener redrawListener;
    public final InvalidationListener selectionListener;

    public ModeWatcher(SequencerGrid grid, boolean flag,
            InvalidationListener sizeListener,
            InvalidationListener redrawListener,
            InvalidationListener selectionListener) {
        super(flag);
        this.grid = grid;
        this.sizeListener = sizeListener;
        this.redrawListener = redrawListener;
        this.selectionListener = selectionListener;
    }

    public void switchTrack(ObservableValue<? extends SequencerTrack> flag,
            SequencerTrack oldValue, SequencerTrack newValue) {
        if (newValue != null) {
            newValue.currentPattern
                    .addListener(sizeListener);
            newValue.locked.addListener(redrawListener);
            newValue.locked.addListener(selectionListener);
        }

        if (oldValue != null) {
            oldValue.currentPattern
                    .removeListener(sizeListener);
            oldValue.locked.removeListener(redrawListener);
            oldValue.locked.removeListener(selectionListener);
        }

        // The listeners are invoked directly with a null Observable, so they must not read their
        // argument. They always fire in the order redraw, size, selection.
        redrawListener.invalidated(null);
        sizeListener.invalidated(null);
        selectionListener.invalidated(null);
    }

    @Override
    public void changed(ObservableValue<? extends SequencerTrack> flag,
                        SequencerTrack oldValue, SequencerTrack newValue) {
        switchTrack(flag, oldValue, newValue);
    }

}
