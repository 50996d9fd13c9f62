/*
 * Filters key events for an explorer tree: the space key is consumed and goes no further, and
 * every other key is passed to the project's dialog host.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public final class SpaceKeyFilter implements EventHandler {
    public final ExplorerTreeController controller;

    public SpaceKeyFilter(final ExplorerTreeController controller) {
        this.controller = controller;
    }

    public void filter(final KeyEvent event) {
        if (event.getCode() == KeyCode.SPACE) {
            event.consume();
            return;
        }
        controller.project.dialogHost.handleKey(event);
    }

    @Override
    public void handle(final Event event) {
        // Events are cast to KeyEvent, so this handler must only be registered for key events.
        this.filter((KeyEvent) event);
    }
}
