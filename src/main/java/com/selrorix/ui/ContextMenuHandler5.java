/*
 * Opens a new context menu, filled by the view, when the secondary mouse button is pressed, and
 * then consumes the event.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.ContextMenu;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public final class ContextMenuHandler5 implements EventHandler {
    public final BorderPaneView view;

    public ContextMenuHandler5(final BorderPaneView view) {
        this.view = view;
    }

    @Override
    public void handle(final Event event) {
        this.handleMouse((MouseEvent)event);
    }

    public void handleMouse(final MouseEvent mouseEvent) {
        // An event that another handler has already consumed is ignored, so one click cannot open
        // a second menu.
        if (mouseEvent.isConsumed()) {
            return;
        }
        if (mouseEvent.getButton() == MouseButton.SECONDARY) {
            // A fresh menu is built for each click, so items from an earlier build are not carried
            // over.
            final ContextMenu contextMenu = new ContextMenu();
            this.view.buildContextMenu(contextMenu);
            ViewUtils.showMenu(mouseEvent, this.view, contextMenu);
            // Consuming stops later handlers from acting on the same click.
            mouseEvent.consume();
        }
    }
}
