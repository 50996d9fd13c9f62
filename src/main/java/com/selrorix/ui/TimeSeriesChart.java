/*
 * Base for a chart of timestamped integer series. Subclasses supply the series through getSeries,
 * as a map whose values map Long timestamps to Integer samples. The constructor builds the drawing
 * layer from a ChartRenderer tied to this chart, and refresh hands off to that layer. Static
 * accessors expose the private window, scale and range computations. The range uses only samples
 * no older than the window start, and it falls back to 0..100 when there are none.
 */
package com.selrorix.ui;

import java.util.Collection;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javafx.scene.paint.Color;

public abstract class TimeSeriesChart extends LayeredPane {
    public Color axisColor = Color.rgb(82, 82, 82);
    public ChartUpdateTask layer;
    /**
     * Colours available for drawing the series.
     */
    public Color[] palette = {Color.rgb(244, 134, 49), Color.rgb(244, 232, 0), Color.rgb(0, 209, 244), Color.rgb(206, 82, 255), Color.rgb(244, 0, 142), Color.rgb(0, 150, 244), Color.rgb(244, 118, 118), Color.rgb(244, 147, 242), Color.rgb(171, 108, 244), Color.rgb(29, 244, 168), Color.rgb(198, 244, 0), Color.rgb(12, 0, 244), Color.rgb(244, 205, 205)};
    public int spacing = 3;

    public TimeSeriesChart() {
        // This runs before any subclass constructor body, so the renderer gets a chart whose
        // subclass fields are not yet set.
        this.layer = createLayer(new ChartRenderer(this));
    }

    public static long getWindowStartOf(TimeSeriesChart source) {
        return source.getWindowStart();
    }

    public static int getWindowMillisOf(TimeSeriesChart source) {
        return source.getWindowMillis();
    }

    public static int getMaxValueOf(TimeSeriesChart source) {
        return source.getMaxValue();
    }

    public static double getUnitsPerPixelOf(TimeSeriesChart source) {
        return source.getUnitsPerPixel();
    }

    // oldest timestamp that still fits into the chart's width
    private long getWindowStart() {
        // For example, with a width of 200 and 1700 ms per pixel, the window reaches back 340,000
        // ms from now.
        return System.currentTimeMillis() - (long) (getWidth() * getWindowMillis());
    }

    // milliseconds of history shown per pixel of width
    private int getWindowMillis() {
        return 1700;
    }

    private int getMaxValue() {
        // It starts at MIN_VALUE so that any sample in the window replaces it.
        int max = Integer.MIN_VALUE;
        for (Map sample : (Collection<Map>) getSeries().values()) {
            for (Entry<Long, Integer> pair : (Set<Entry<Long, Integer>>) sample.entrySet()) {
                // getWindowStart is called again for each sample, so the cutoff moves with the
                // clock during the scan.
                if (((Long) pair.getKey()).longValue() >= getWindowStart()) {
                    if (((Integer) pair.getValue()).intValue() > max) {
                        max = ((Integer) pair.getValue()).intValue();
                    }
                }
            }
        }
        // With no sample in the window, the top of the range defaults to 100.
        return max == Integer.MIN_VALUE ? 100 : max;
    }

    private int getMinValue() {
        int min = Integer.MAX_VALUE;
        for (Map sample : (Collection<Map>) getSeries().values()) {
            for (Entry<Long, Integer> pair : (Set<Entry<Long, Integer>>) sample.entrySet()) {
                if (((Long) pair.getKey()).longValue() >= getWindowStart()) {
                    if (((Integer) pair.getValue()).intValue() < min) {
                        min = ((Integer) pair.getValue()).intValue();
                    }
                }
            }
        }
        // Likewise the bottom defaults to 0, so an empty chart spans 0 to 100.
        return min == Integer.MAX_VALUE ? 0 : min;
    }

    private double getUnitsPerPixel() {
        // For example, max 150, min 50 and height 200 give 0.5 value units per pixel.
        return ((double) (getMaxValue() - getMinValue())) / getHeight();
    }

    public void refresh() {
        this.layer.refresh();
    }

    public abstract Integer lookupValue(String id);

    /**
     * The casts above require this map's values to be maps from Long to Integer.
     */
    public abstract Map getSeries();
}
