/*
 * Paints a shadow pane's shadow on a canvas, reading its side, radius and color from the pane anew
 * on each call.
 */
package ru.es.jfx.componentsv2;

import com.selrorix.ui.Painter;

import javafx.geometry.Side;
import javafx.scene.canvas.GraphicsContext;

final class ShadowRenderer implements Painter {
    final ShadowPane shadowPane;

    @Override
    public void paint(final GraphicsContext gc, final double width, final double height) {
        // Clearing first stops an earlier shadow from staying visible after a side, radius or
        // color change.
        gc.clearRect(0, 0, width, height);
        ShadowPane.drawShadow(gc, (Side) shadowPane.side.get(), shadowPane.radius.get(), shadowPane.color.get());
    }

    ShadowRenderer(final ShadowPane shadowPane) {
        this.shadowPane = shadowPane;
    }
}
