/*
 * Fills the whole width-by-height area with a rounded rectangle whose corner arcs are 10, reading
 * the graph's border color at each paint call so later changes show on the next paint.
 */
package com.selrorix.ui;

import javafx.scene.canvas.GraphicsContext;

/**
 * Paints a rounded rectangle filled with the graph's border color.
 */
public final class RoundedFillPainter implements Painter {
    public final LayeredGraphPane graph;

    public RoundedFillPainter(final LayeredGraphPane graph) {
        this.graph = graph;
    }

    @Override
    public void paint(final GraphicsContext context, final double width, final double height) {
        context.setFill(graph.borderColor);
        context.fillRoundRect(0, 0, width, height, 10, 10);
    }
}
