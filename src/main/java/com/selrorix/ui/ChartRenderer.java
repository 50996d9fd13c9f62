/*
 * Paints a time-series chart onto a canvas. It fills the whole area with the chart's axis colour,
 * then walks each series in map order. For each series it draws a text label in a stacked column
 * at the top left, then a round dot for each point inside the chart's time window. Newer points
 * land further right, and larger values land higher.
 */
package com.selrorix.ui;

import java.util.Map;
import java.util.Set;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.shape.ArcType;

public final class ChartRenderer implements Painter {

    public final TimeSeriesChart chart;

    public ChartRenderer(TimeSeriesChart chart){
        this.chart = chart;
    }

    @Override
    public void paint(GraphicsContext gc, double w, double h){
        gc.setFill(chart.axisColor);
        gc.fillRect(0, 0, w, h);

        // Counts the series drawn so far. It picks each series' palette colour, cycling when there
        // are more series than colours, and sets the label's row 12 pixels below the one before,
        // starting at y = 12.
        int index = 0;

        for(Map.Entry seriesEntry : (Set<Map.Entry>) chart.getSeries().entrySet()){

            String seriesName = (String) seriesEntry.getKey();

            gc.setFill(chart.palette[index % chart.palette.length]);
            // draw series label in the top-left corner
            String label = seriesName + ScaleRegistry.separator((Object) "") + chart.lookupValue(seriesName);
            gc.fillText(label, 5, 12 + index * 12);
            index++;

            for(Map.Entry point : (Set<Map.Entry>) ((Map) seriesEntry.getValue()).entrySet()){

                // Skips null entries and null timestamps, because the timestamp is unboxed as a
                // Long just below.
                if(point == null){
                    continue;
                }

                if(point.getKey() == null){
                    continue;
                }

                // Points older than the chart's window start are not drawn at all.
                if((Long) point.getKey() < TimeSeriesChart.getWindowStartOf(chart)){
                    continue;
                }

                // x is the chart width minus the point's age, with age = now − timestamp, divided
                // by the window scale. With a width of 400, an age of 2000 ms and a scale of 10,
                // this gives x = 400 − 200 = 200. A point stamped now sits at the right edge.
                int x = (int)(chart.getWidth() - (System.currentTimeMillis() - (Long) point.getKey()) / TimeSeriesChart.getWindowMillisOf(chart));

                // y is the distance below the chart's maximum value divided by units per pixel.
                // With a maximum of 100, a value of 40 and 2 units per pixel, this gives y = 30.
                // The value is cast to Integer.
                int y = (int)((TimeSeriesChart.getMaxValueOf(chart) - ((Integer) point.getValue()).intValue()) / TimeSeriesChart.getUnitsPerPixelOf(chart));

                gc.fillArc(x, y, chart.spacing, chart.spacing, 0, 360, ArcType.ROUND);
            }
        }
    }
}
