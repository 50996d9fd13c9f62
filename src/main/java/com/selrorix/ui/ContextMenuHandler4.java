/*
 * Toggles the tool window's context menu on a mouse event. A menu that is showing is hidden;
 * otherwise the menu is shown on the given side of the button label with no extra offset, so
 * repeated clicks open and close it in turn.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;

public final class ContextMenuHandler4 implements EventHandler<MouseEvent> {
    public final ToolWindowBase window;
    public final Node owner;
    public final Label button;
    public final Side side;

    public ContextMenuHandler4(ToolWindowBase window, Node owner, Label button, Side side) {
        this.window = window;
        this.owner = owner;
        this.button = button;
        this.side = side;
    }

    @Override
    public void handle(MouseEvent event) {
        if (window.contextMenu.isShowing()) {
            window.contextMenu.hide();
        } else {
            window.contextMenu.show(button, side, 0, 0);
        }
    }
}
