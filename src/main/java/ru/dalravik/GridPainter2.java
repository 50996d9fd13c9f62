/*
 * Paints the background for SpectrumPanel2: a grid of 2 px squares on a 4 px pitch, then 4 px
 * black bands whose opacity grows by 0.008 per band, so the canvas darkens toward the bottom.
 */
package ru.dalravik;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;

final class GridPainter2 implements com.selrorix.ui.Painter {

    final SpectrumPanel2 panel;

    GridPainter2(SpectrumPanel2 panel) {
        this.panel = panel;
    }

    @Override
    public void paint(GraphicsContext g, double width, double height) {
        g.clearRect(0, 0, width, height);
        g.setFill(Color.rgb(69, 74, 126));
        int cellSize2 = 4;
        double x = 0;
        double y = 0;
        while (y < height) {
            x = 0;
            while (x < width) {
                g.fillRect(x + 1, y + 1, cellSize2 - 2, cellSize2 - 2);
                x += cellSize2;
            }
            y += cellSize2;
        }
        // Darken the grid in 4px bands from top to bottom
        y = 0;
        double alpha = 0;
        while (y < height) {
            // The first band is already at 0.008; alpha reaches 1 at the 125th band, 500 px down,
            // and stays at 1 from there.
            alpha = Math.min(alpha + 0.008, 1.0);
            g.setFill(Color.grayRgb(0, alpha));
            g.fillRect(0, y, width, 4);
            y += 4;
        }
    }

}
