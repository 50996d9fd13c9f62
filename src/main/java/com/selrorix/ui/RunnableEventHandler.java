/*
 * Mouse handler that runs its task through run() on every event it receives, whatever the event
 * type or button.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class RunnableEventHandler implements EventHandler<MouseEvent> {

    public final RunnableTask task;

    public RunnableEventHandler(RunnableTask runnableTask) {
        task = runnableTask;
    }

    public void handle(MouseEvent mouseEvent) {
        handleMouse(mouseEvent);
    }

    public void handleMouse(MouseEvent mouseEvent) {
        task.run();
    }
}
