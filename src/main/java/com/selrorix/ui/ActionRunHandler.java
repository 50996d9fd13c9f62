/*
 * Adapts a RunnableTask to JavaFX action events, so that each action event runs the task right
 * away on the thread that delivers the event.
 */
package com.selrorix.ui;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

public final class ActionRunHandler implements EventHandler<ActionEvent> {
    public final RunnableTask task;
    public final ActionMenuItem action;

    public ActionRunHandler(ActionMenuItem action, RunnableTask task) {
        this.action = action;
        this.task = task;
    }

    public void handle (ActionEvent event) {
        task.run();
    }
}
