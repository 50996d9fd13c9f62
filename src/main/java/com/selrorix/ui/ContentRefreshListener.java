/*
 * Refreshes the given view's content each time the observed Float value changes, whatever its old
 * and new values are.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class ContentRefreshListener implements ChangeListener<Float> {
    public final ProcessingHandler owner;
    public final ProjectItemView2 view;

    @Override
    public void changed(ObservableValue<? extends Float> a, Float a2, Float a3) {
        // The refresh runs on every change notification, so frequent updates cause frequent
        // refreshes.
        view.content.refresh();
    }

    public ContentRefreshListener(ProcessingHandler owner, ProjectItemView2 view) {
        super();
        this.owner = owner;
        this.view = view;
    }
}
