/*
 * Runs a stored task whenever it receives a mouse event; the event's type, button and position are
 * never examined.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class MouseActionHandler implements EventHandler {
    public final BasePanel owner;
    public final RunnableTask action;

    public MouseActionHandler(BasePanel owner, RunnableTask action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void handle(Event ev) {
        // Every event delivered here must be a MouseEvent, or the cast throws ClassCastException.
        onMouse((MouseEvent) ev);
    }

    public void onMouse(MouseEvent mouseEvent) {
        action.run();
    }
}
