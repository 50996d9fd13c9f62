/*
 * Mouse handler for a project item view. Any click focuses the item's root and makes the item the
 * mixer's selected track. A secondary-button click also opens a three-entry context menu whose
 * entries call the static ProjectItemView methods deleteItem, showEditorOf and duplicateOf on the
 * bound item.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.geometry.Side;
import javafx.scene.control.ContextMenu;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public final class ContextMenuHandler implements EventHandler {

    public ContextMenuHandler(ProjectItemView a, TrackMixer sg) {
        node = a;
        host = sg;
        // The menu is built once per handler and reused for every right-click.
        menu = new ContextMenu();
        menu.getItems().add(new ActionMenuItem(MathUtils.text(""), e -> ProjectItemView.deleteItem(node)));
        menu.getItems().add(new ActionMenuItem(SegmentOutputStream.text((Object)""), e -> ProjectItemView.showEditorOf(node)));
        menu.getItems().add(new ActionMenuItem(MathUtils.text(""), e -> ProjectItemView.duplicateOf(node)));
    }

    @Override
    public void handle(Event a) {
        showMenu((MouseEvent) a);
    }

    public void showMenu(MouseEvent mouseevent) {
        node.root.requestFocus();
        ((TrackMixer) node.mixer).selectedTrack.set(node);
        if (mouseevent.getButton() == MouseButton.SECONDARY) {
            ViewUtils.showAnchoredContextMenu(node.root, menu, Side.BOTTOM);
        }
    }

    public final ProjectItemView node;

    public final TrackMixer host;

    public ContextMenu menu;
}
