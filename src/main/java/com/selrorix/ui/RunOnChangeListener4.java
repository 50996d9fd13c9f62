/*
 * Runs the task given at construction on every change of the observed value, whatever the old and
 * new values are.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class RunOnChangeListener4 implements ChangeListener {
    public final ItemSyncController controller;
    public final RunnableTask task;

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        task.run();
    }

    public RunOnChangeListener4(ItemSyncController controller, RunnableTask task) {
        this.controller = controller;
        this.task = task;
    }
}
