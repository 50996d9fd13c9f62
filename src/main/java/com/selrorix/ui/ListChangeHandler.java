/*
 * Keeps the task attached to the binding of each ItemBase in an observed list: added items get the
 * task attached, removed items get it detached, and the task then runs once per change
 * notification.
 */
package com.selrorix.ui;

import java.util.Iterator;

import javafx.collections.ListChangeListener;

public final class ListChangeHandler implements ListChangeListener {
    public final TrackPane owner;
    public final RunnableTask task;

    public ListChangeHandler(TrackPane trackPane, RunnableTask runnableTask) {
        this.owner = trackPane;
        this.task = runnableTask;
    }

    @Override
    public void onChanged(ListChangeListener.Change change) {
        // One Change can hold several sub-changes, and next() must be called before each one is
        // read; a replacement reports both wasAdded and wasRemoved, so both branches can run in
        // the same step.
        while (change.next()) {
            if (change.wasAdded()) {
                Iterator it = change.getAddedSubList().iterator();
                while (it.hasNext()) {
                    ((ItemBase) it.next()).binding.attach(this.task);
                }
            }
            if (change.wasRemoved()) {
                Iterator it2 = change.getRemoved().iterator();
                while (it2.hasNext()) {
                    ((ItemBase) it2.next()).binding.detach(this.task);
                }
            }
        }
        // Runs once after all sub-changes, including when none of them added or removed items, as
        // with a pure permutation.
        this.task.run();
    }
}
