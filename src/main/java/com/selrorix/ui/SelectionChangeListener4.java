package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

// Another track in the view brings its segments in place of the old ones.
public final class SelectionChangeListener4 implements ChangeListener {
    public final TimelineView view;

    public SelectionChangeListener4(TimelineView view) {
        this.view = view;
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        // Old segments are cleared first, so a null track leaves the view empty rather than stale.
        view.clearSegments();
        if (newValue != null) {
            view.reloadSegments();
        }
    }
}
