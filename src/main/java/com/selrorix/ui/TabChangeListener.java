/*
 * Follows the selected track: when it changes, the labels point at the new track's slot history,
 * and the listener moves from the old history's items to the new one's.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.value.ObservableValue;

public final class TabChangeListener extends FlagChangeListener {

    public final Labels2 labels;
    public final InvalidationListener listener;

    public TabChangeListener(Labels2 labels, boolean flag, InvalidationListener listener) {
        super(flag);
        this.labels = labels;
        this.listener = listener;
    }

    public void onChanged(ObservableValue observable, SequencerTrack oldValue, SequencerTrack newValue) {
        this.labels.current = newValue.getSlotHistory();
        newValue.getSlotHistory().items.addListener(this.listener);
        if (oldValue != null) {
            oldValue.getSlotHistory().items.removeListener(this.listener);
        }
        // Calling the listener once by hand refreshes for the new history straight away, since
        // switching lists fires no change of its own.
        this.listener.invalidated(null);
    }

    @Override
    public void changed(ObservableValue observableValue, Object oldValue, Object newValue) {
        this.onChanged(observableValue, (SequencerTrack) oldValue, (SequencerTrack) newValue);
    }
}
