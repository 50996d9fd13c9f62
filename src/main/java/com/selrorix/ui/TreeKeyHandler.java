/*
 * Handles key presses on the explorer tree: Enter opens the selected item's value through the
 * controller, and F2 runs the edit action.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public final class TreeKeyHandler implements EventHandler<KeyEvent> {
    public final ExplorerTreeController controller;
    public final TreeView tree;
    public final TreeEditAction editAction;

    public TreeKeyHandler(ExplorerTreeController controller, TreeView tree, TreeEditAction editAction) {
        this.controller = controller;
        this.tree = tree;
        this.editAction = editAction;
    }

    @Override
    public void handle(KeyEvent event) {
        TreeItem selected = (TreeItem) tree.getSelectionModel().getSelectedItem();
        // Keys are ignored when nothing is selected or a cell is being edited, so Enter and F2
        // then reach the cell editor unchanged.
        if (selected == null || tree.getEditingItem() != null) {
            return;
        }
        if (event.getCode() == KeyCode.ENTER) {
            ExplorerTreeController.open(controller, (TextValue) selected.getValue());
            // Consuming stops the key from reaching further handlers; keys other than Enter and F2
            // are left unconsumed.
            event.consume();
        } else if (event.getCode() == KeyCode.F2) {
            editAction.run();
            event.consume();
        }
    }
}
