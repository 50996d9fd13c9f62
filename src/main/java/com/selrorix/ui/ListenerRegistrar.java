/*
 * Keeps one ChangeListener attached to the enabled and count properties of every
 * ItemSyncController held as a value in an observed map. On each map change it moves the listener
 * from removed values to added values, then runs the task.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.collections.MapChangeListener;

public final class ListenerRegistrar
        implements MapChangeListener
{

    public void onChanged(javafx.collections.MapChangeListener.Change change)
    {
        // Detaching comes first. When a key is replaced by the same controller, it ends with one
        // registration rather than two.
        if(change.getValueRemoved() != null)
        {
                ((ItemSyncController)change.getValueRemoved()).enabled.removeListener(listener);
                ((ItemSyncController)change.getValueRemoved()).count.removeListener(listener);
        }
        // When a key is replaced, one change carries both a removed and an added value, so both
        // branches run.
        if(change.getValueAdded() != null)
        {
                ((ItemSyncController)change.getValueAdded()).enabled.addListener(listener);
                ((ItemSyncController)change.getValueAdded()).count.addListener(listener);
        }
        // The task runs once per map change, even when neither value held a controller.
        task.run();
    }

    public final ItemGroup group;
    public final ChangeListener listener;
    public final RunnableTask task;

    public ListenerRegistrar(ItemGroup buildcontrol, ChangeListener changelistener, RunnableTask runnable)
    {
        group = buildcontrol;
        listener = changelistener;
        task = runnable;
    }
}
