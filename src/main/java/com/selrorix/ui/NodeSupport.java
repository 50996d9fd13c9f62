/*
 * Static helpers for a Region: one passes on a size to UiHelpers, the other makes a double click
 * reset a viewport's value.
 */
package com.selrorix.ui;

import javafx.scene.input.MouseButton;
import javafx.scene.layout.Region;

public final class NodeSupport {
    public static void setWidth(Region node, double size) {
        UiHelpers.setSquareSize(node, size);
    }

    // A double click puts the value back to the model's default.
    public static void attach(Region node, Viewport viewport) {
        // Replaces any click handler the node already had.
        node.setOnMouseClicked(event -> {
            // Only a primary-button double click resets; single clicks and other buttons do
            // nothing.
            if (event.getButton() == MouseButton.PRIMARY && event.getClickCount() == 2) {
                viewport.getProperty().setFloat(viewport.getModel().defaultValue);
            }
        });
    }
}
