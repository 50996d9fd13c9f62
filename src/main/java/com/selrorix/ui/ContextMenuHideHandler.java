/*
 * Event handler that hides one context menu on any event it receives; handle casts to MouseEvent,
 * so a non-mouse event throws ClassCastException, and hideMenu ignores the event itself.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.ContextMenu;
import javafx.scene.input.MouseEvent;

/**
 * Hides the context menu on a mouse event.
 */
public final class ContextMenuHideHandler implements EventHandler {
    public final ContextMenu menu;

    public ContextMenuHideHandler(ContextMenu menu) {
        this.menu = menu;
    }

    public void hideMenu(MouseEvent event) {
        menu.hide();
    }

    @Override
    public void handle(Event event) {
        hideMenu((MouseEvent) event);
    }
}
