/*
 * Tree cell for explorer items that shows each value's text and chooses a graphic: a small polygon
 * icon for enabled values, the factory's shared button for a supported file that is the
 * controller's context item, and no graphic otherwise. The disclosure node is cleared after every
 * item update and selection change, so no expand arrow is shown. Starting an edit on a supported
 * file shows the button, and cancelling the edit clears the graphic.
 */
package com.selrorix.ui;

import java.io.File;

import javafx.scene.control.TreeCell;
import javafx.scene.shape.Polygon;

public final class TreeItemCell extends TreeCell {
    public final TreeCellFactory factory;

    public TreeItemCell(TreeCellFactory treeCellFactory) {
        this.factory = treeCellFactory;
    }

    @Override
    public void updateSelected(boolean z) {
        super.updateSelected(z);
        setDisclosureNode(null);
    }

    @Override
    public void cancelEdit() {
        super.cancelEdit();
        setGraphic(null);
    }

    @Override
    public void startEdit() {
        super.startEdit();
        // The factory has one button node; a JavaFX node can have only one parent, so placing it
        // in this cell removes it from any other cell.
        if ((getItem() instanceof FileNode) && FileTypes.isSupported(((FileNode) getItem()).file)) {
            setGraphic(this.factory.button);
        }
    }

    @Override
    public void updateItem(Object obj, boolean z) {
        refreshItem((TextValue) obj, z);
    }

    public void refreshItem(TextValue textValue, boolean z) {
        super.updateItem(textValue, z);
        if (!z) {
            // A null value in a non-empty cell shows empty text rather than the word null.
            setText(textValue != null ? String.valueOf(textValue) : "");
            if (textValue != null && textValue.enabled) {
                // Outline of a 10 by 8 shape whose top edge steps from y 0 to y 2 at x 5; a new
                // polygon is created on each update.
                Polygon polygon = new Polygon(new double[]{0.0d, 0.0d, 5.0d, 0.0d, 5.0d, 2.0d, 10.0d, 2.0d, 10.0d, 8.0d, 0.0d, 8.0d});
                polygon.setStyle(FxTaskQueue.decode(""));
                setGraphic(polygon);
            } else if ((textValue instanceof FileNode) && textValue == this.factory.controller.contextItem.getValue()) {
                File file = ((FileNode) textValue).file;
                if (FileTypes.isSupported(file)) {
                    setGraphic(this.factory.button);
                }
            } else {
                setGraphic(null);
            }
        } else {
            setText(null);
            setGraphic(null);
        }
        setDisclosureNode(null);
    }
}
