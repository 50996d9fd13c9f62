/*
 * Redraws the grid on any change, whatever the old and new values are.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

// Another view state redraws the whole grid.
public final class ListenerSwitch extends FlagChangeListener {
    public final SequencerGrid owner;

    public ListenerSwitch(SequencerGrid owner, boolean flag) {
        super(flag);
        this.owner = owner;
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        // The redraw is queued on the TaskScheduler3 instance, so it runs later, not inside the
        // change notification.
        TaskScheduler3.getInstance().executeAsync(new RedrawTask(this));
    }
}
