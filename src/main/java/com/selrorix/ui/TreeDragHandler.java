/*
 * Starts a copy drag from the tree's selected item, carrying clipboard content that the explorer
 * controller builds from the item's value.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TransferMode;

public final class TreeDragHandler implements EventHandler<MouseEvent> {
    public final ExplorerTreeController controller;
    public final TreeView tree;

    public TreeDragHandler(ExplorerTreeController controller, TreeView tree) {
        this.controller = controller;
        this.tree = tree;
    }

    @Override
    public void handle(MouseEvent event) {
        TreeItem selected = (TreeItem) tree.getSelectionModel().getSelectedItem();
        // With no selection, or no content for the value, the handler returns without starting a
        // drag or consuming the event.
        if (selected == null) {
            return;
        }
        ClipboardContent content = ExplorerTreeController.clipboardFor(controller, (TextValue) selected.getValue());
        if (content == null) {
            return;
        }
        // JavaFX allows startDragAndDrop only while a DRAG_DETECTED event is being handled, so
        // this handler must be registered for that event.
        Dragboard dragboard = tree.startDragAndDrop(TransferMode.COPY);
        dragboard.setContent(content);
        // Consuming the event keeps it from reaching further handlers once the drag has started.
        event.consume();
    }
}
