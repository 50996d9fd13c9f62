/*
 * Paints a panel background. It clears the area, draws diagonal stripes 4 px apart across it, then
 * overlays horizontal bands that darken toward the bottom.
 */
package com.selrorix.ui;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;

public final class GridPainter4 implements Painter {

   
    public final ChannelControlPanel panel;

    public GridPainter4(final ChannelControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public void paint(final GraphicsContext g, final double width, final double height) {
        g.clearRect(0, 0, width, height);

        // Сетка
        final int sz = 20;
        final int sep = 2;
        final int slant = 50;
        final int line_width = 5;

        g.setStroke(Color.rgb(58, 105, 96));
        // Starting at -slant and stopping at width + slant lets the slanted lines reach both
        // corners; each line runs from x at the top to x + 50 at the bottom.
        for (double x = -slant; x < width + slant; x += 4) {
            g.strokeLine(x, 0, x + slant, height);
        }

        double alpha = 0;
        for (double y = 0; y < height; y += 4) {
            // Alpha grows by 0.008 for each 4-px band and is capped at 1.0. For example, the band
            // at y=396 (the 100th) gets 0.8, and bands from y=496 onward are fully black.
            alpha = Math.min(alpha + .008, 1.0);
            g.setFill(Color.grayRgb(0, alpha));
            g.fillRect(0, y, width, 4);
        }

    }


}
