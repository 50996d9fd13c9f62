/*
 * Keeps task.listener attached to each ItemGroup's enabled state for task.model as groups enter
 * and leave the observed list.
 */
package com.selrorix.ui;

import javafx.collections.ListChangeListener;

import lombok.val;

public final class ListChangeHandler2 implements ListChangeListener<ItemGroup> {
    public final ListBindingTask task;

    public void onChanged(javafx.collections.ListChangeListener.Change<? extends ItemGroup> c) {
        // Each step of a compound change is handled on its own, so the continuation can run
        // several times for one notification.
        while (c.next()) {
            AppLog.logError(ChangeMessages.message(""));

            // Removed groups are detached before added ones are attached, which leaves a group
            // that is replaced by itself within one step still listened to.
            for (val item : c.getRemoved()) {
                item.stateFor(task.model).enabled.removeListener(task.listener);
                AppLog.logError(LogTexts.text(""));
            }

            for (val item : c.getAddedSubList()) {
                item.stateFor(task.model).enabled.addListener(task.listener);
                AppLog.logError(ChangeMessages.message(""));
            }

            task.continuation.run();
        }
    }

    public ListChangeHandler2(ListBindingTask task) {
        this.task = task;
    }

}
