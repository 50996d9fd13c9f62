/*
 * Event handler that hides the stored stage whenever it fires, without looking at the event's
 * contents.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

public final class CloseStageHandler implements EventHandler {

    public CloseStageHandler(ToolWindowBase a, Stage stage) {
        controller = a;
        this.stage = stage;
    }

    @Override
    public void handle(Event a) {
        // The cast means only mouse events may reach this handler; any other event type throws
        // ClassCastException.
        close((MouseEvent) a);
    }

    public void close(MouseEvent mouseevent) {
        stage.hide();
    }

    public final ToolWindowBase controller;

    public final Stage stage;
}
