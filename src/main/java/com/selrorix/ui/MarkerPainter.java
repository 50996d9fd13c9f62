/*
 * Clears the canvas and draws a LayerRow marker with UiHelpers.fillCircle, using 0.0, 2.0 and 4.0
 * as the last argument. The first pass uses the accent colour when the toggle value is not exactly
 * 1.0 and the highlight colour when it is. The second pass uses the background colour. The third,
 * highlight pass happens only at exactly 1.0.
 */
package com.selrorix.ui;

import javafx.scene.canvas.GraphicsContext;

public final class MarkerPainter
implements Painter {
    public final LayerRow row;

    @Override
    public void paint(GraphicsContext gc, double w, double h) {
        gc.clearRect(0.0, 0.0, w, h);
        if (((Float)this.row.toggle.valueProperty.get()).floatValue() != 1.0f) {
            gc.setFill(Theme.accentColor);
            UiHelpers.fillCircle(gc, w, h, 0.0);
        } else {
            gc.setFill(Theme.highlightColor);
            UiHelpers.fillCircle(gc, w, h, 0.0);
        }
        gc.setFill(Theme.backgroundColor);
        UiHelpers.fillCircle(gc, w, h, 2.0);
        if (((Float)this.row.toggle.valueProperty.get()).floatValue() == 1.0f) {
            gc.setFill(Theme.highlightColor);
            UiHelpers.fillCircle(gc, w, h, 4.0);
        }
    }

    public MarkerPainter(LayerRow layerRow, EmptyHolder3 emptyHolder3) {
        this(layerRow);
    }

    private MarkerPainter(LayerRow layerRow) {
        this.row = layerRow;
    }
}
