/*
 * Flushes the segment's updater on any integer change, ignoring the old and new values, but does
 * nothing while the segment is frozen.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class VisibilityChangeListener2 implements ChangeListener {

    public final Segment segment;

    public VisibilityChangeListener2(Segment segment) {
        this.segment = segment;
    }

    public void onChanged(ObservableValue v, Integer o, Integer n) {
        // Changes made while frozen are dropped, not queued.
        if (this.segment.isFrozen()) {
            return;
        }
        segment.updater.flush();
    }

    @Override
    public void changed(ObservableValue observableValue, Object oldValue, Object newValue) {
        onChanged(observableValue, (Integer) oldValue, (Integer) newValue);
    }
}
