/*
 * Boolean change listener that runs its callback on each change, whatever the old and new values
 * are, and also holds an ItemSyncController reference.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * Simple boolean change listener that fires a callback runnable.
 */
public final class RunOnBooleanChange implements ChangeListener<Boolean> {

    public final RunnableTask callback;
    public final ItemSyncController controller;

    public void onChanged(ObservableValue<? extends Boolean> observable, Boolean oldVal, Boolean newVal) {
        // The callback runs synchronously inside the change notification, on the thread that set
        // the property.
        callback.run();
    }

    public RunOnBooleanChange(ItemSyncController controller, RunnableTask callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void changed(ObservableValue<? extends Boolean> observable, Boolean oldVal, Boolean newVal) {
        onChanged(observable, oldVal, newVal);
    }
}
