/*
 * Keeps one task and one dynamics panel attached to whichever SequencerTrack the observed value
 * holds. On each change they are removed from the old track's pendingTasks and grid plugins and
 * added to the new track's. A null old track skips removal, and a null new track only detaches.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class ListenerSwapper implements ChangeListener {
    public final DynamicsPanel panel;
    public final RunnableTask  task;

    public ListenerSwapper(final DynamicsPanel panel, final RunnableTask task) {
        this.panel = panel;
        this.task = task;
    }

    @Override
    public void changed(final ObservableValue value, final Object oldValue, final Object newValue) {
        // The listener is raw, so a value that is not a SequencerTrack throws ClassCastException
        // here.
        this.swap(value, (SequencerTrack) oldValue, (SequencerTrack) newValue);
    }

    public void swap(final ObservableValue source, final SequencerTrack oldTrack, final SequencerTrack newTrack) {
        if (oldTrack != null) {
            oldTrack.pendingTasks.remove(this.task);
            oldTrack.grid.plugins.remove(this.panel);
        }

        if (newTrack == null) {
            return;
        }

        newTrack.pendingTasks.add(this.task);
        newTrack.grid.plugins.add(this.panel);
    }
}
