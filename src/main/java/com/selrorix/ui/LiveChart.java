/*
 * A layered pane that plots the series of a SymbolTable over time, with ChartPainter2 as its
 * drawing layer. The painter reads the palette, background and dot size fields and calls the
 * public static accessors, which expose the private range, scale and time-window calculations.
 * update asks the layer task to repaint.
 */
package com.selrorix.ui;

import java.util.Collection;
import java.util.Map;

import javafx.scene.paint.Color;

public final class LiveChart extends LayeredPane {
    public final SymbolTable source;
    public ChartUpdateTask updater;
    public Color[] palette;
    public Color background;
    public int dotSize;

    /**
     * Smallest value among samples inside the visible time window across all series, or 0.0 when
     * the window holds none.
     */
    private double minValue() {
        double a = Double.MAX_VALUE;
        for (final CounterMap value : (Collection<CounterMap>) this.source.entries.values()) {
            for (final Object item : value.counts.entrySet()) {
                final Map.Entry entry = (Map.Entry) item;
                if ((Long) entry.getKey() < this.windowStart()) {
                    continue;
                }
                if ((Double) entry.getValue() < a) {
                    a = (Double) entry.getValue();
                }
            }
        }
        if (a == Double.MAX_VALUE) {
            a = 0.0;
        }
        return a;
    }

    private double maxValue() {
        // Double.MIN_VALUE is the smallest positive double, so the 100.0 fallback applies both to
        // an empty window and to one whose values are all zero or negative.
        double a = Double.MIN_VALUE;
        for (final CounterMap value : (Collection<CounterMap>) this.source.entries.values()) {
            for (final Object item : value.counts.entrySet()) {
                final Map.Entry entry = (Map.Entry) item;
                if ((Long) entry.getKey() < this.windowStart()) {
                    continue;
                }
                if ((Double) entry.getValue() > a) {
                    a = (Double) entry.getValue();
                }
            }
        }
        if (a == Double.MIN_VALUE) {
            a = 100.0;
        }
        return a;
    }

    private double computeScale() {
        // Value units per pixel: max 100, min 20 and a height of 400 give 0.2.
        return (this.maxValue() - this.minValue()) / this.getHeight();
    }

    private double timeSpan() {
        // Milliseconds per horizontal pixel, as the painter uses it to place samples.
        return 600000.0;
    }

    // Oldest timestamp that still fits into the visible width
    private long windowStart() {
        // With width 500 the window reaches 500 × 600000 = 300,000,000 ms back, the age that maps
        // to x 0.
        return System.currentTimeMillis() - (long)(this.getWidth() * this.timeSpan());
    }

    public void update() {
        this.updater.refresh();
    }

    public int seriesIndex(final String s) {
        return 1;
    }

    public LiveChart(final SymbolTable source) {
        this.background = Color.rgb(82, 82, 82);
        this.palette = new Color[] { Color.rgb(244, 134, 49), Color.rgb(244, 232, 0), Color.rgb(0, 209, 244), Color.rgb(206, 82, 255), Color.rgb(244, 0, 142), Color.rgb(0, 150, 244), Color.rgb(244, 118, 118), Color.rgb(244, 147, 242), Color.rgb(171, 108, 244), Color.rgb(29, 244, 168), Color.rgb(198, 244, 0), Color.rgb(12, 0, 244), Color.rgb(244, 205, 205) };
        this.dotSize = 3;
        this.source = source;
        this.updater = this.createLayer(new ChartPainter2(this, source));
    }

    public static double getScale(final LiveChart liveChart) {
        return liveChart.computeScale();
    }

    public static double getMaxValue(final LiveChart liveChart) {
        return liveChart.maxValue();
    }

    public static double getTimeSpan(final LiveChart liveChart) {
        return liveChart.timeSpan();
    }

    public static long getWindowStart(final LiveChart liveChart) {
        return liveChart.windowStart();
    }
}
