/*
 * Mouse handler that sends every primary-button event to the wrapped SelectionMouseHandler. On a
 * secondary-button press, it shows the context menu of that handler's holder at the pointer's
 * screen position.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public final class ContextMenuHandler3 implements EventHandler {

    public final ContextMenuHolder menu;

    public final SelectionMouseHandler selectionHandler;

    @Override
    public void handle(final Event event) {
        // Every event is cast to MouseEvent, so this handler must only be registered for mouse
        // events.
        this.handleMouse((MouseEvent) event);
    }

    public ContextMenuHandler3(final SelectionMouseHandler handler, final ContextMenuHolder menu) {
        this.selectionHandler = handler;
        this.menu = menu;
    }

    /**
     * Other buttons, and secondary-button events other than a press (such as release or click),
     * fall through both branches and are ignored.
     */
    public synchronized void handleMouse(final MouseEvent e) {
        if (e.getButton() == MouseButton.PRIMARY) {
            this.selectionHandler.handleMouse(e);
        } else if (e.getButton() == MouseButton.SECONDARY && e.getEventType() == MouseEvent.MOUSE_PRESSED) {
            this.selectionHandler.holder.contextMenu.show(this.selectionHandler, e.getScreenX(), e.getScreenY());
        }
    }
}
