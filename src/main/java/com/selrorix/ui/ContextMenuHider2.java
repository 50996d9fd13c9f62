/*
 * Hides a context menu whenever the handler fires, ignoring everything about the event except that
 * it arrived.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.ContextMenu;
import javafx.scene.input.MouseEvent;

public final class ContextMenuHider2 implements EventHandler {
    public final ContextMenu menu;

    public void handle(Event event) {
        // The cast means only MouseEvent instances may reach this handler; any other event type
        // throws ClassCastException.
        hideMenu((MouseEvent)event);
    }

    public ContextMenuHider2(ContextMenu menu) {
        this.menu = menu;
    }

    public void hideMenu(MouseEvent ev) {
        menu.hide();
    }
}
