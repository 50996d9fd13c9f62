/*
 * Rebuilds and shows a context menu on a mouse event, fetching the item list from the supplier
 * each time so the menu shows current values instead of those present when the handler was built.
 */
package com.selrorix.ui;

import java.util.Collection;

import javafx.event.EventHandler;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.input.MouseEvent;

public final class ContextMenuOpener3 implements EventHandler<MouseEvent> {
    public final ContextMenuOpener owner;
    public final Node anchor;
    public final Side side;
    public final ContextMenu menu;
    public final ValueSupplier items;

    public ContextMenuOpener3(ContextMenuOpener owner, ContextMenu menu, ValueSupplier items, Node anchor, Side side) {
        this.owner = owner;
        this.menu = menu;
        this.items = items;
        this.anchor = anchor;
        this.side = side;
    }

    public void handle(MouseEvent event) {
        // Clearing first stops items from an earlier opening piling up; the raw Collection cast
        // skips type checking, so the supplier should return MenuItem objects.
        menu.getItems().clear();
        menu.getItems().addAll((Collection) items.get());
        // The menu opens at the anchor's given side with zero horizontal and vertical offset.
        this.menu.show(this.anchor, this.side, 0.0D, 0.0D);
    }
}
