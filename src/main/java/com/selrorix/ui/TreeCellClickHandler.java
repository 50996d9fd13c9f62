/*
 * Handles clicks on explorer tree cells. A primary click runs the tool, releases a selected
 * ItemListNode against the project and toggles expansion. A secondary click runs the tool and
 * opens the context menu.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeItem;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public final class TreeCellClickHandler implements EventHandler<MouseEvent> {
    public final TreeCellFactory controller;
    public final TreeCell         cell;

    public TreeCellClickHandler(TreeCellFactory factory, TreeCell cell) {
        super();
        this.controller = factory;
        this.cell = cell;
    }

    public void handle(MouseEvent mouseEvent) {
        handleClick(mouseEvent);
    }

    public void handleClick(MouseEvent mouseEvent) {
        TextValue textValue = null;

        // Consumed events, empty cells and items with no value return early, so contextCell is not
        // updated for them.
        if (mouseEvent.isConsumed()) return;

        if ((cell == null) || (cell.getItem()==null)) return;

        textValue = (TextValue) cell.getTreeItem().getValue();

        if (textValue==null) return;

        if (mouseEvent.getButton().equals(MouseButton.PRIMARY)) {
            controller.tool.run();

            // Only a selected item whose value is an ItemListNode is released, and other
            // selections are left alone.
            if ( this.controller.treeView.getSelectionModel().getSelectedItem()!=null && ((TreeItem) this.controller.treeView.getSelectionModel().getSelectedItem()).getValue() instanceof ItemListNode) {
                ((ItemListNode) ((TreeItem) this.controller.treeView.getSelectionModel().getSelectedItem()).getValue()).release( this.controller.controller.project) ;
            }

            // Items whose value is disabled are never expanded or collapsed by a click.
            if (textValue.enabled) cell.getTreeItem().setExpanded( ! cell.getTreeItem().isExpanded());

        } else if (mouseEvent.getButton().equals(MouseButton.SECONDARY)) {
            // Open context-menu

            controller.tool.run();

            ExplorerTreeController.showContextMenu( controller.controller, mouseEvent, textValue);

        }

        // Also reached for other buttons, such as the middle one, which update contextCell without
        // running the tool.
        controller.controller.contextCell = cell;

    }

}
