/*
 * Paints a dotted background of 2-pixel gray squares on a 4-pixel grid, then lays horizontal
 * 4-pixel black bands over it with opacity that grows downward.
 */
package ru.dalravik;

import com.selrorix.ui.Painter;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;

final class LayerBuilder implements Painter {

    final SettingsPane owner;

    LayerBuilder(SettingsPane owner) {
        this.owner = owner;
    }

    @Override
    public void paint(GraphicsContext g, double width, double height) {
        g.clearRect(0, 0, width, height);
        int cellSize = 4;
        g.setFill(Color.grayRgb(58));
        for (double y = 0; y < height; y += cellSize) {
            for (double x = 0; x < width; x += cellSize) {
                g.fillRect(x + 1, y + 1, cellSize - 2, cellSize - 2);
            }
        }
        double alpha = 0;
        for (double y = 0; y < height; y += 4) {
            // Alpha grows by 0.008 per band, starting at 0.008, and is capped at 1.0 from about
            // the 125th band, near y = 496.
            alpha = Math.min(alpha + 0.008, 1.0);
            g.setFill(Color.grayRgb(0, alpha));
            g.fillRect(0, y, width, 4);
        }
    }
}
