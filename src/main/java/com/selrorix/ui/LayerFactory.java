package com.selrorix.ui;

import javafx.geometry.Side;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;

import ru.es.jfx.componentsv2.ShadowPane;

// Shades the edge of the tool window's strips next to its button bar.
public final class LayerFactory implements Painter {
    public final ToolWindow window;

    public LayerFactory(ToolWindow window) {
        this.window = window;
    }

    @Override
    public void paint(GraphicsContext gc, double width, double height) {
        // Clearing first keeps the shadow from building up over earlier paints.
        gc.clearRect(0, 0, width, height);
        // The side follows the static ToolWindow.horizontal flag, not this window: right when it
        // is set, bottom otherwise.
        ShadowPane.drawShadow(gc, ToolWindow.horizontal ? Side.RIGHT : Side.BOTTOM, 8.0, Color.rgb(0, 0, 0, 0.5));
    }
}
