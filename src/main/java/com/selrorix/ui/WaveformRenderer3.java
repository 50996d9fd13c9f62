/*
 * Paints two filled outlines of an analyser's data on a canvas of width d and height d1. The first
 * outline is drawn from the envelope data, and the second, drawn on top, from the decay data. Both
 * share horizontal positions taken from the graph pane for each peak value; the first pass caches
 * these in peaks.
 */
package com.selrorix.ui;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;

public final class WaveformRenderer3
        implements Painter
{

    @Override
    public void paint(GraphicsContext graphicscontext, double d, double d1)
    {
        graphicscontext.setFill(Color.rgb(119, 84, 0));
        // The whole canvas is cleared first, so an early return leaves it blank.
        graphicscontext.clearRect(0.0D, 0.0D, d, d1);
        // Only analyzer and decay are tested, so envelope must be present whenever decay is.
        if(model.analyzer == null || model.analyzer.decay == null)
            return;
        float af[] = model.analyzer.envelope[0];
        graphicscontext.beginPath();
        graphicscontext.moveTo(0.0D, d1);
        for(int i = 0; i < model.analyzer.peakCount; i++)
        {
            // pane.yFromValue supplies the horizontal coordinate here. It is stored so the second
            // pass can reuse it.
            double d4 = pane.yFromValue(model.analyzer.peakValues[i]);
            peaks[i] = d4;
            // Height grows with the square root of the level and with x. With d1 = 100 and a level
            // of 0.25 (root 0.5), x = 0 gives 100 − 0.5 × 100 × 0.7 × 0.4 = 86. At x = d/2 the
            // factor is 4.7, giving 100 − 94 = 6.
            double d7 = d1 - Math.pow(af[i], 0.5D) * d1 * (0.7D + d4 / d * 8D) * 0.4D;
            graphicscontext.lineTo(d4, d7);
        }

        // Closing along the bottom edge from the right corner makes the path a solid area rather
        // than a line.
        graphicscontext.lineTo(d, d1);
        graphicscontext.closePath();
        graphicscontext.fill();
        // Switching to decay data and a second fill colour draws the decay shape over the envelope
        // shape.
        af = model.analyzer.decay[0];
        graphicscontext.setFill(Color.rgb(135, 95, 0));
        graphicscontext.beginPath();
        graphicscontext.moveTo(0.0D, d1);
        // the second outline reuses the x positions computed for the first one
        for(int j = 0; j < model.analyzer.peakCount; j++)
        {
            double d8 = d1 - Math.pow(af[j], 0.5D) * d1 * (0.7D + peaks[j] / d * 8D) * 0.4D;
            graphicscontext.lineTo(peaks[j], d8);
        }

        graphicscontext.lineTo(d, d1);
        graphicscontext.closePath();
        graphicscontext.fill();
    }

    public final LayeredGraphPane pane;
    public final BandEqualizerPane model;
    public double peaks[];

    public WaveformRenderer3(LayeredGraphPane pane, BandEqualizerPane model)
    {
        this.pane = pane;
        this.model = model;
        // The cache has room for 1024 peak positions per paint.
        peaks = new double[1024];
    }
}
