/*
 * An invalidation listener that, whenever an observed value becomes invalid, hands its task to the
 * TaskScheduler3 singleton, passing the task as both arguments of addListener.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class InvalidationRefresher3 implements InvalidationListener {


    public final RunnableTask task;

    public final PianoRollEditor editor;


    @Override
    public void invalidated(Observable observable) {
        TaskScheduler3.getInstance().addListener(task, task);
    }

    public InvalidationRefresher3(PianoRollEditor editor, RunnableTask task) {
        this.editor = editor;
        this.task = task;
    }
}
