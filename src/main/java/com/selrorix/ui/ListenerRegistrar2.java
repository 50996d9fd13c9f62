/*
 * Keeps one shared change listener attached to both observables inside each EventMap value of an
 * observable map. On removal it detaches from both, on addition it attaches to both, and after
 * either it runs the task.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.collections.MapChangeListener;

public final class ListenerRegistrar2 implements MapChangeListener
{

    public final ItemSyncController model;
    public final ChangeListener listener;
    public final RunnableTask task;

    public ListenerRegistrar2(final ItemSyncController model, 
                                                final ChangeListener listener,
                                                final RunnableTask task)
    {
        this.model = model;
        this.listener = listener;
        this.task = task;
    }

    @Override
    public void onChanged(MapChangeListener.Change change) {
        // A replaced entry reports both a removed and an added value, so both branches run and the
        // listener moves from the old value to the new one.
        if (change.getValueRemoved() != null) {
            ((EventMap) change.getValueRemoved()).first.removeListener(listener);
            ((EventMap) change.getValueRemoved()).second.removeListener(listener);
        }

        if (change.getValueAdded() != null) {
            ((EventMap) change.getValueAdded()).first.addListener(listener);
            ((EventMap) change.getValueAdded()).second.addListener(listener);
        }

        // The task runs once per change and only after the listeners are rewired, so it sees the
        // updated wiring.
        task.run();
    }   // onChanged
    
} // class
