/*
 * Painter that redraws a layer's canvas as a single one-pixel vertical line at the track's mode
 * value, in the layer's accent color.
 */
package com.selrorix.ui;

import javafx.scene.canvas.GraphicsContext;

public final class CursorLinePainter implements Painter {
    public final ColoredLayerPane layer;

    public CursorLinePainter(ColoredLayerPane layer) {
        this.layer = layer;
    }

    @Override
    public void paint(GraphicsContext gc, double width, double height) {
        // Clearing comes first, so an inactive layer or a mode of -1 leaves an empty canvas.
        gc.clearRect(0, 0, width, height);

        if (!ColoredLayerPane.isActive(layer)) return;
        int mode = layer.trackProperty.get().mode;
        if (mode == -1) return;

        gc.setStroke(ColoredLayerPane.getAccentColor(layer));

        // The x position is truncated to an int before the line is drawn.
        int position = (int) layer.primaryBinding.valueToPosition(mode, true);
        gc.setLineWidth(1);
        gc.strokeLine(position, 0, position, height);
    }
}
