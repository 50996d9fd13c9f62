/*
 * Paints a LiveChart from a SymbolTable. Each table entry is a series, drawn as dots joined by
 * lines in its own palette colour, labelled at its newest point and listed in a legend at the top
 * left. Grid lines at quarters of the maximum follow, then a time label for every distinct
 * timestamp. All geometry comes from LiveChart's static accessors, so positions depend on the
 * chart size and the clock at paint time.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.Map;

import javafx.geometry.VPos;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;
import javafx.scene.shape.ArcType;
import javafx.scene.text.TextAlignment;

public final class ChartPainter2 implements Painter {
    public final LiveChart chart;
    public final SymbolTable table;

    @Override
    public void paint(final GraphicsContext gfx, final double width, double height) {
        gfx.setFill(this.chart.background);
        gfx.fillRect(0.0, 0.0, width, height);
        int colorIndex = 0;
        // Collects each distinct visible timestamp across all series, for the time labels drawn
        // after the grid.
        final ArrayList list = new ArrayList();
        for (final Object item : this.table.entries.entrySet()) {
            final Map.Entry entry = (Map.Entry) item;
            // Colours cycle through the palette; with the 13-colour default the fourteenth series
            // reuses the first colour.
            gfx.setFill(this.chart.palette[colorIndex % this.chart.palette.length]);
            gfx.setStroke(gfx.getFill());

            ++colorIndex;
            final CounterMap values = (CounterMap)entry.getValue();
            // Double.MIN_VALUE marks that no earlier point exists yet, so the first visible point
            // gets a dot but no connecting line.
            double lastX = Double.MIN_VALUE;
            double lastY = Double.MIN_VALUE;
            long ts2 = 0L;
            double currentVal = 0.0;
            for (final Object key : SortUtil.sortedIntegers(values.counts.keySet())) {
                final long timestamp = (Long) key;
                if (timestamp < LiveChart.getWindowStart(chart)) {
                    continue;
                }
                currentVal = (Double) values.counts.get(timestamp);
                // getTimeSpan is milliseconds per pixel, counted leftward from the right edge:
                // with 600000, a sample 6,000,000 ms old sits 10 px left of the chart's width.
                final double currentX = chart.getWidth() - (System.currentTimeMillis() - timestamp) / LiveChart.getTimeSpan(chart);
                // The maximum maps to y 0. With max 100, min 20 and height 400 the scale is 0.2,
                // so the value 60 lands at y 200.
                final double currentY = (LiveChart.getMaxValue(chart) - currentVal) / LiveChart.getScale(chart);
                if (lastX != Double.MIN_VALUE) {
                    gfx.strokeLine(currentX, currentY, lastX, lastY);
                }
                lastX = currentX;
                lastY = currentY;
                gfx.fillArc(lastX, lastY, (double)chart.dotSize, (double)chart.dotSize, 0.0, 360.0, ArcType.ROUND);
                ts2 = timestamp;
                if (list.contains(timestamp)) {
                    continue;
                }
                list.add(timestamp);
            }
            gfx.setTextAlign(TextAlignment.RIGHT);
            gfx.setTextBaseline(VPos.BOTTOM);
            gfx.fillText(values.name + SeriesCaption.describe("") + currentVal, lastX, lastY);
            gfx.setTextAlign(TextAlignment.LEFT);
            gfx.setTextBaseline(VPos.TOP);
            // colorIndex was already incremented, so the first legend line is at y 24 and each
            // later one 12 px lower.
            gfx.fillText((String)entry.getKey() + LegendCaption.describe("") + currentVal, 5.0, (double)(12 + colorIndex * 12));
        }
        // Horizontal grid lines at quarter steps of the maximum value
        gfx.setStroke(Color.rgb(0, 0, 0, 0.5));
        gfx.setFill(Color.BLACK);
        for (int y = 0; y <= 4; ++y) {
            height = y / 4.0;
            final double gridValue = LiveChart.getMaxValue(chart) * height;
            final double currentY = (LiveChart.getMaxValue(chart) - gridValue) / LiveChart.getScale(chart);
            gfx.strokeLine(0.0, currentY, width, currentY);
            gfx.fillText("" + gridValue, width / 2.0, currentY);
        }
        gfx.setFill(Color.BLACK);
        for (final Object item : list) {
            final long timestamp = (Long) item;
            final double x = chart.getWidth() - (System.currentTimeMillis() - timestamp) / LiveChart.getTimeSpan(chart);
            gfx.fillText(DateTimeUtils.formatDate(timestamp), x, 20.0);
        }
    }

    public ChartPainter2(final LiveChart chart, final SymbolTable table) {
        this.chart = chart;
        this.table = table;
    }
}
