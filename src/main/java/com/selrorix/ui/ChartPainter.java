/*
 * Paints a ChartPanel's marker strip onto a canvas in layers, each pass drawn over the previous
 * one. It clears the area and draws a 5-pixel band on the left for the degree of each item in the
 * panel's PlaylistView data. It then draws right-hand bands for the items from collectHover and
 * collectSelected. Last come a whitish wash while isHover() is true and a full-width band at the
 * sort row. Every band's vertical bounds come from model.pixelAt at a degree and at the degree
 * below it.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;

import ru.telledor.binding.ColorPalette;

public final class ChartPainter implements Painter
{
    public final ChartPanel chartState;
    /**
     * Refilled from ChartPanel.collectSelected on every paint and read as Integer degrees.
     */
    public ObservableArrayList selectedMarkers;
    /**
     * Cleared and refilled with the degrees of the data items on every paint.
     */
    public ObservableArrayList activeIndices;
    public Color gridColor;
    
    @Override
    public void paint(final GraphicsContext graphicsContext, final double width, final double height) {
        graphicsContext.clearRect(0.0, 0.0, width, height);
        this.activeIndices.clear();
        for (final Object item : ((PlaylistView)this.chartState.dataProperty.getValue()).items) {
            this.activeIndices.add(Integer.valueOf(((ScaleNote)item).getDegree()));
        }
        for (final Integer index : (Iterable<Integer>)this.activeIndices) {
            final int intValue = index;
            if ((Boolean)this.chartState.enabledProperty.getValue()) {
                graphicsContext.setFill(ColorPalette.cyanDark);
            }
            else {
                graphicsContext.setFill(ColorPalette.orangeRich);
            }
            // Degree d spans pixelAt(d) to pixelAt(d - 1), e.g. pixelAt(4) = 100 and pixelAt(5) =
            // 80 put degree 5 at y 80 with height 20; the height is positive only when pixelAt
            // falls as the degree rises.
            final int pixelAt = this.chartState.model.pixelAt(intValue - 1);
            final int pixelAt2 = this.chartState.model.pixelAt(intValue);
            final int rowHeight = pixelAt - pixelAt2;
            // Bands lying wholly above or below the canvas are skipped.
            if (pixelAt >= 0 && pixelAt2 <= height) {
                graphicsContext.fillRect(0.0, pixelAt2, 5.0, rowHeight);
            }
        }
        // The panel's own item list is replaced with the collectHover result, so it reflects the
        // last paint.
        ChartPanel.getItems(this.chartState).clear();
        ChartPanel.getItems(this.chartState).addAll(ChartPanel.collectHover(this.chartState));
        graphicsContext.setFill(this.gridColor);
        for (final Object index2 : ChartPanel.getItems(this.chartState)) {
            final int intValue2 = ((ScaleNote)index2).getDegree();
            final int pixelAt3 = this.chartState.model.pixelAt(intValue2 - 1);
            final int pixelAt4 = this.chartState.model.pixelAt(intValue2);
            final int rowHeight = pixelAt3 - pixelAt4;
            if (pixelAt3 >= 0 && pixelAt4 <= height) {
                graphicsContext.fillRect(width - 5.0, pixelAt4, 5.0, rowHeight);
            }
        }
        this.selectedMarkers.clear();
        this.selectedMarkers.addAll(ChartPanel.collectSelected(this.chartState));
        graphicsContext.setFill(ColorPalette.yellowBright);
        for (final Integer index3 : (Iterable<Integer>)this.selectedMarkers) {
            final int intValue3 = index3;
            final int pixelAt5 = this.chartState.model.pixelAt(intValue3 - 1);
            final int pixelAt6 = this.chartState.model.pixelAt(intValue3);
            final int rowHeight = pixelAt5 - pixelAt6;
            if (pixelAt5 >= 0 && pixelAt6 <= height) {
                graphicsContext.fillRect(width - 5.0, pixelAt6, 5.0, rowHeight);
            }
        }
        // Drawn after the bands, so the wash tints them as well.
        if (this.chartState.isHover()) {
            graphicsContext.setFill(ColorPalette.whiteFaint);
            graphicsContext.fillRect(0.0, 0.0, width, height);
        }
        if (this.chartState.sortProperty.get() != null) {
            graphicsContext.setFill(ColorPalette.orangeTint);
            // The sort band starts at pixelAt(sort) and takes the height between pixelAt(sort + 1)
            // and pixelAt(sort), with no visibility check.
            final double pixelAt7 = this.chartState.model.pixelAt(((Integer)this.chartState.sortProperty.get()).intValue());
            graphicsContext.fillRect(0.0, pixelAt7, width, pixelAt7 - this.chartState.model.pixelAt(((Integer)this.chartState.sortProperty.get()).intValue() + 1));
        }
    }
    
    public ChartPainter(final ChartPanel chartState) {
        this.chartState = chartState;
        this.selectedMarkers = new ObservableArrayList();
        this.activeIndices = new ObservableArrayList();
        // Light grey at 30 percent opacity, used for the collectHover bands.
        this.gridColor = Color.rgb(200, 200, 200, 0.3);
    }
}
