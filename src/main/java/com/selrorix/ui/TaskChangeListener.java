/*
 * Listener that calls task.run() on every change notification, ignoring the observable and both
 * values, so one task can react to any property it is attached to.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * Change listener that triggers a RunnableTask when a property changes.
 */
public final class TaskChangeListener implements ChangeListener {
    public final ItemGroup owner;
    public final RunnableTask task;

    public TaskChangeListener(final ItemGroup owner, final RunnableTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void changed(final ObservableValue obs, final Object oldV, final Object newV) {
        task.run();
    }
}
