/*
 * Runs a task for every mouse event it receives; it keeps a reference to the button alongside, and
 * it does not inspect the event.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class MouseRunHandler implements EventHandler<MouseEvent> {
    public final RunnableTask task;
    public final StyledButton button;

    public MouseRunHandler(StyledButton button, RunnableTask task) {
        this.button = button;
        this.task = task;
    }

    @Override
    public void handle(MouseEvent event) {
        this.task.run();
    }
}
