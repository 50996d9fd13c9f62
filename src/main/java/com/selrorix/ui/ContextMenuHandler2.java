/*
 * Shows a context menu at the pointer's screen position. handle casts the incoming event to
 * MouseEvent and passes it to showMenu, which anchors the menu to whatever window the supplier
 * returns at that moment.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.ContextMenu;
import javafx.scene.input.MouseEvent;
import javafx.stage.Window;

public final class ContextMenuHandler2 implements EventHandler {
    public final BasePanel panel;
    public final ContextMenu menu;
    public final ValueSupplier windowSupplier;

    @Override
    public void handle(Event event) {
        MouseEvent mouseEvent = (MouseEvent) event;
        showMenu(mouseEvent);
    }

    public void showMenu(MouseEvent event) {
        // The window is fetched on every call, so the supplier's current value is used; get() must
        // return a Window or the cast throws ClassCastException.
        this.menu.show((Window) this.windowSupplier.get(), event.getScreenX(), event.getScreenY());
    }

    public ContextMenuHandler2(BasePanel panel, ContextMenu mainContextMenu, ValueSupplier mainWindow) {
        this.panel = panel;
        this.menu = mainContextMenu;
        this.windowSupplier = mainWindow;
    }
}
