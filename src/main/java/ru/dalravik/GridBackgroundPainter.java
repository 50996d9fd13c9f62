/*
 * Paints a background: it clears the given area, fills it with a grid of small squares, then
 * darkens it with full-width horizontal bands whose opacity grows from top to bottom.
 */
package ru.dalravik;

import com.selrorix.ui.Painter;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;

final class GridBackgroundPainter implements Painter {
    @Override
    public void paint(GraphicsContext gc, double width, double height) {
        gc.clearRect(0,0, width, height);
        int CELL_DIM = 4, shade = 20;

        // add a grid of little squares
        gc.setFill(Color.rgb(79 - shade, 84 - shade, 136 - shade));
        for (double y = 0.0; y < height; y+=CELL_DIM) {
            for (double x = 0; x < width; x+=CELL_DIM) {
                // Each 4-unit cell gets a 2-unit square inset by 1 on every side, which leaves a
                // 2-unit gap between neighbouring squares.
                gc.fillRect(x + 1, y + 1, CELL_DIM - 2, CELL_DIM - 2);
            }
        }

        // overlay scanlines
        double alpha = 0;
        for (double y = 0; y < height; y+=4) {
            // Alpha rises by 0.008 for each 4-unit band and is capped at 1.0. The band at y=0 gets
            // 0.008 and y=4 gets 0.016, and about 125 bands (near y=496) reach solid black.
            alpha = Math.min(alpha + 0.008, 1.0);
            gc.setFill(Color.grayRgb(0, alpha));
            gc.fillRect(0, y, width, 4);
        }
    } // .paint()

    GridBackgroundPainter(Chorus chorus) {
        this.chorus = chorus;
    }

    final Chorus chorus;

} // GridBackgroundPainter
