/*
 * Pane whose minimum, maximum and preferred sizes are all fixed to the given width and height, so
 * layout can neither stretch nor shrink it.
 */
package com.selrorix.ui;

import javafx.scene.layout.Pane;

public final class FixedSizePane extends Pane {
    public FixedSizePane(int width, int height) {
        setMinSize(width, height);
        setMaxSize(width, height);
        setPrefSize(width, height);
    }
}
