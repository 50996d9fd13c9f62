/*
 * Runs the given task each time the observed boolean changes.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class FlagListener2 implements ChangeListener<Boolean>
{

    public final RunnableTask action;
    public final ItemSyncController controller;

    public FlagListener2(final ItemSyncController controller, final RunnableTask action) {
        this.controller = controller;
        this.action = action;
    }

    @Override
    public void changed(final ObservableValue<? extends Boolean> observable,
                     final Boolean oldValue, final Boolean newValue) {
        // The task runs on every change, whether the flag turned on or off, because oldValue and
        // newValue are ignored.
        action.run();
    }
    
} // class
