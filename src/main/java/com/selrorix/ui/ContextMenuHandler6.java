/*
 * Builds and shows a new context menu under the anchor control on each mouse event, offering the
 * anchor's items as values for a property. An optional first entry shows the converter's text for
 * null and runs ClearValueTask. Each item gets a SetValueTask3 and is disabled when the anchor
 * does not accept it. When there are no items and the anchor is configured, the anchor supplies
 * one menu item of its own instead.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.beans.property.Property;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.geometry.Side;
import javafx.scene.control.ContextMenu;
import javafx.scene.input.MouseEvent;
import javafx.util.StringConverter;

public final class ContextMenuHandler6 implements EventHandler {
    public final boolean showAll;
    public final ConvertedPropertyControl anchor;
    public final Property property;
    public final StringConverter converter;

    public ContextMenuHandler6(ConvertedPropertyControl anchor2, boolean showAll2, StringConverter converter2, Property property2) {
        this.anchor = anchor2;
        this.showAll = showAll2;
        this.converter = converter2;
        this.property = property2;
    }

    public void onShow(MouseEvent event) {
        ContextMenu menu = new ContextMenu();
        // showAll decides whether a "no value" choice heads the menu.
        if (this.showAll) {
            menu.getItems().add(new ActionMenuItem(this.converter.toString(null), new ClearValueTask(this)));
        }
        List options = this.anchor.getItemList();
        // An empty list on an unconfigured anchor falls through to the loop, which adds nothing.
        if (options.isEmpty() && this.anchor.configured) {
            menu.getItems().add(this.anchor.createMenuItem(menu));
        } else {
            for (Object next : options) {
                ActionMenuItem item = new ActionMenuItem(this.converter.toString(next), new SetValueTask3(this, next));
                item.setDisable(!this.anchor.accepts(next));
                menu.getItems().add(item);
            }
        }
        // Zero offsets place the menu flush under the anchor's bottom edge.
        menu.show(this.anchor, Side.BOTTOM, 0.0d, 0.0d);
    }

    @Override
    public void handle(Event event) {
        onShow((MouseEvent) event);
    }
}
