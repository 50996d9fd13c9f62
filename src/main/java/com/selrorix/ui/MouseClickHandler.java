/*
 * Handles a mouse event by reading the item currently selected in the factory's tree view. When
 * that item's value is an ItemListNode, it calls release on the node with the controller's
 * project. With no selection, or with any other value type, nothing happens.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.TreeItem;
import javafx.scene.input.MouseEvent;

public final class MouseClickHandler implements EventHandler {
    public final TreeCellFactory targetProvider;

    public void handleMouse(MouseEvent event) {
        TreeItem cellItem = null;
        if (this.targetProvider.treeView.getSelectionModel().getSelectedItem() != null) {
            cellItem = (TreeItem) this.targetProvider.treeView.getSelectionModel().getSelectedItem();
            if (!(cellItem.getValue() instanceof ItemListNode)) {
                return;
            }
            ItemListNode node = (ItemListNode) cellItem.getValue();
            node.release(this.targetProvider.controller.project);
        }
    }

    @Override
    public void handle(Event event) {
        MouseEvent mouseEvent = (MouseEvent) event;
        handleMouse(mouseEvent);
    }

    public MouseClickHandler(TreeCellFactory targetProvider) {
        this.targetProvider = targetProvider;
    }
}
