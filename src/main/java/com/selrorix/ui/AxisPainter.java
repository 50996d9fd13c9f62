/*
 * Draws the reference grid of a LayeredGraphPane onto a canvas. It wipes the whole area, then
 * draws horizontal lines at fixed values on the vertical scale, with right-aligned labels to the
 * left of a 35-pixel margin. It then draws vertical lines at listed frequencies, with centered
 * labels above a 20-pixel top band. Every position comes from the pane's yFromValue and
 * xFromFrequency, so the grid follows the pane's current mapping.
 */
package com.selrorix.ui;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.text.TextAlignment;

public final class AxisPainter implements Painter {

    public final LayeredGraphPane graph;

    public AxisPainter(final LayeredGraphPane graph) {
        this.graph = graph;
    }

    @Override
    public void paint(final GraphicsContext g, final double width, final double height) {
        // Clearing first stops each repaint from stacking lines on top of the previous frame.
        g.clearRect(0, 0, width, height);

        // Сетка.
        g.setStroke(graph.gridColor);
        g.setFill(graph.gridColor);
        g.setFont(Fonts.tinyFont);

        // xOffset is the left margin kept free for value labels, and yOffset is the top band kept
        // free for frequency labels.
        final double xOffset = 35;
        final double yOffset = 20;

        // Оси Ординат.
        {
            // Values pair with acronyms by index through i, so both arrays must keep the same
            // length and order.
            final double[] vs = {
                    .25f, .5f, 1f, 2f
            };
            final String[] acronyms = {
                    ScoreRow.text(""),
                    LocalizerCore.text(""),
                    ScoreRow.text(""),
                    LocalizerCore.text("")
            };
            int i = 0;
            g.setTextAlign(TextAlignment.RIGHT);

            for (final double v : vs) {
                final double y = graph.yFromValue(v);

                g.strokeLine(xOffset, y, width, y);
                // With right alignment, the label ends 4 px before the margin, and its baseline
                // sits 5 px below the line.
                g.fillText(acronyms[i], xOffset - 4, y + 5);

                ++i;
            }
        }

        // Оси абсцисс.
        {
            // Each entry is mapped to an x position and also indexes acronyms, so acronyms needs
            // at least as many entries as this array.
            final int[] vs = {
            };
            final String[] acronyms = {
                    ScoreRow.text(""),
                    LocalizerCore.text(""),
                    ScoreRow.text(""),
                    LocalizerCore.text(""),
                    ScoreRow.text(""),
                    LocalizerCore.text(""),
                    ScoreRow.text(""),
                    LocalizerCore.text(""),
                    ScoreRow.text(""),
                    LocalizerCore.text(""),
                    ScoreRow.text("")
            };
            int i = 0;
            g.setTextAlign(TextAlignment.CENTER);

            for (final int v : vs) {
                final double x = graph.xFromFrequency(v);

                g.fillText(acronyms[i], x, yOffset - 5);
                // The line runs from just under the label band down to the pane's own height, not
                // to the height argument.
                g.strokeLine(x, yOffset, x, graph.getHeight());

                ++i;
            }
        }

    }
}
