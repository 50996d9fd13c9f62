/*
 * Forwards mouse events to a task: handle delegates to handleMouse, which ignores the event's
 * details and runs the task, and the panel is only stored.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class PaneMouseHandler implements EventHandler <MouseEvent >{
    public final ScrollablePanel panel;
    public final RunnableTask task;

    @Override
    public void handle(MouseEvent event) {
        handleMouse(event);
    }

    public PaneMouseHandler(ScrollablePanel panel, RunnableTask task)
    {
        this.panel = panel;
        this.task = task;
    }

    public void handleMouse(MouseEvent event) {
        this.task.run();
    }

}
