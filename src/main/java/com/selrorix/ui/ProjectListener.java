package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

// A change of the project's selection redraws the state of the header.
public final class ProjectListener implements InvalidationListener {
    public final ListenerTask task;

    public ProjectListener(ListenerTask task) {
        this.task = task;
    }

    @Override
    public void invalidated(Observable observable) {
        // Any invalidation refreshes the whole header state; the observable passed is not read.
        task.header.refreshState();
    }
}
