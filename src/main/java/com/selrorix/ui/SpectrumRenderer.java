/*
 * Paints one min/max waveform per channel from an EditableRangeLayer's float sample buffers, then
 * up to four marker lines with arrow heads and handles, and logs the paint time in milliseconds.
 * Each paint first writes the sample count into the layer's layerCount, its four handle scales and
 * selectedIndex, so the horizontal mapping always spans the whole buffer. Channels are stacked as
 * equal horizontal bands. When scaleValue is false nothing is drawn at all.
 */
package com.selrorix.ui;

import com.renmenia.*;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;
import javafx.scene.text.TextAlignment;

import ru.es.SelrorixStudio.fxml.controllers.DeviceMiniPanelController;

public final class SpectrumRenderer implements Painter {
    public final EditableRangeLayer layer;

    @Override
    public void paint(GraphicsContext gc, double w, double h) {
        // Returns before clearing, so the previous frame stays on the canvas.
        if (!layer.scaleValue.get()) return;
        Adjustable[] samples;
        long start = System.nanoTime();
        samples = layer.getAdjustables();
        gc.clearRect(0, 0, w, h);
        // With no buffers, the canvas shows only a centred placeholder text in translucent white.
        if (samples == null || samples.length == 0) {
            gc.setFill(Color.rgb(255, 255, 255, 0.3));
            gc.setTextAlign(TextAlignment.CENTER);
            gc.setFont(new Font(StereoPan.text(""), 18.0));
            gc.fillText(DeviceMiniPanelController.text(""), (w / 2.0), (h / 2.0));
            return;
        }

        // gridSize caps how many samples are read for one pixel column; see the step below.
        final int MAX_SAMPLES = layer.gridSize.get();

        int channels = samples.length;
        // The count comes from the first channel at four bytes per float, e.g. 4096 bytes give
        // 1024 samples; inside the loop each channel uses its own length.
        int sampleCount = samples[0].getByteLength() / Float.BYTES;

        int v = sampleCount;
        layer.layerCount = v;
        ((ParamBinding) layer.leftHandle).scale.setValue(v - 2.);
        ((ParamBinding) layer.topHandle).scale.setValue(v - 1.);
        ((ParamBinding) layer.bottomHandle).scale.setValue(v - 2.);
        ((ParamBinding) layer.rightHandle).scale.setValue(v - 1.);
        layer.selectedIndex.set(v);
        if (!layer.draggable.get()) {
        }

        // Each channel gets an equal band, e.g. a height of 200 with 2 channels gives bands of 100
        // and an amplitude factor of 50, so a sample of 1.0 sits 50 px below the band's centre,
        // since canvas y grows downward.
        h /= channels;
        double amplitudeFactor = h / 2.0;
        // selectedIndex was just set to the count, so with indexValue 0 and 1024 samples the last
        // readable index is 1023.
        int rightLimit = layer.indexValue.get() + layer.selectedIndex.getValue() - 1;

        gc.setStroke(layer.lineColor.get());
        gc.setLineWidth(1.0);

        // Holds the array's monitor while reading, which excludes only code that locks the same
        // array object.
        synchronized (samples) {
            double baseline = h / 2.0;
            for (int channel = 0; channel < channels; channel++) {
                double previous = 0;
                Adjustable format = samples[channel];
                int end = (format.getByteLength()) / Float.BYTES;
                for (int x = 0; x < w; x++) {
                    // Column x covers count*x/w through count*(x+1)/w, computed in long to avoid
                    // int overflow; 1024 samples over a width of 512 put column 10 on samples 20
                    // to 22, and both ends are read.
                    int start2 = (int) ((long) layer.selectedIndex.getValue() * x / w);
                    int end2;
                    if ((end2 = (int) ((long) layer.selectedIndex.getValue() * (x + 1) / w)) > rightLimit) {
                        end2 = rightLimit;
                    }
                    // Past the last readable index, a zero-length line is drawn at the last value
                    // read in this channel, or 0 if none has been read yet.
                    if (start2 > rightLimit) {
                        gc.strokeLine(x, baseline + (previous * amplitudeFactor), x, baseline + (previous * amplitudeFactor));
                    } else {
                        // min/max envelope of the samples covered by this pixel column
                        double maxAmplitude = -1;
                        // The extremes start reversed, so the first sample read sets both.
                        double minAmplitude = 1;
                        // For example, 2000 samples in one column with a gridSize of 500 give a
                        // step of 4; columns with fewer samples than gridSize read every sample.
                        int step = MathUtils.maxInt(1, (end2 - start2) / MAX_SAMPLES);
                        // The sampleIndex < end test stops reading at this channel's own buffer
                        // length.
                        for (int sampleIndex = start2; sampleIndex <= end2 && sampleIndex < end; sampleIndex += step) {
                            // The buffer position is a byte offset, hence the factor of four.
                            format.setPosition(sampleIndex * Float.BYTES);
                            double valueLocal;
                            previous = (valueLocal = format.getValue());
                            if (valueLocal < minAmplitude) {
                                minAmplitude = valueLocal;
                            }
                            if (valueLocal > maxAmplitude) {
                                maxAmplitude = valueLocal;
                            }
                        }
                        gc.strokeLine(x, baseline + (minAmplitude * amplitudeFactor), x, baseline + (maxAmplitude * amplitudeFactor));
                    }
                }
                // Moves the centre line down to the next channel's band.
                baseline += h;
            }
        }

        // Each of the four marker blocks maps a position to pixels with positionFor, draws a
        // full-height line and an arrow head, then draws its handle at that pixel.
        if (layer.isActive.get()) {
            gc.setStroke(layer.strokeColor.get());
            gc.setFill(layer.strokeColor.get());
            gc.setLineWidth(2.0);
            double basePixelOffset = layer.positionFor(layer.heightValue.get().longValue(), true);
            gc.strokeLine(basePixelOffset, 0.0, basePixelOffset, layer.getHeight());
            double arrowSideLength = 8.0;
            // The ternaries on !false always take their first branch, giving a right-pointing
            // arrow at the bottom: (x, H-16), (x+8, H-8), (x, H).
            gc.fillPolygon(new double[]{basePixelOffset, basePixelOffset + arrowSideLength, basePixelOffset}, new double[]{(!false ? layer.getHeight() : 0) - (!false ? arrowSideLength * 2.0 : 0), (!false ? layer.getHeight() : 0) - (!false ? arrowSideLength : 0), (!false ? layer.getHeight() : 0) - (!false ? 0.0 : 0)}, 3);
            layer.leftHandle.drawAt(basePixelOffset, 0.0, 6.0, layer.getHeight());
        }

        if (layer.enabled.get()) {
            gc.setStroke(layer.strokeColor.get());
            gc.setFill(layer.strokeColor.get());
            gc.setLineWidth(2.0);
            double basePixelOffset = layer.positionFor(layer.topInset.get().longValue(), true);
            gc.strokeLine(basePixelOffset, 0.0, basePixelOffset, layer.getHeight());
            double arrowSideLength = 8.0;
            // Here the arrow points left at the top: (x, 0), (x-8, 8), (x, 16).
            gc.fillPolygon(new double[]{basePixelOffset, basePixelOffset - arrowSideLength, basePixelOffset}, new double[]{(!false ? 0.0 : 0) + (!false ? 0.0 : 0), (!false ? 0.0 : 0) + (!false ? arrowSideLength : 0), (!false ? 0.0 : 0) + (!false ? arrowSideLength * 2.0 : 0)}, 3);
            layer.topHandle.drawAt(basePixelOffset, 0.0, 6.0, layer.getHeight());
        }

        // Uses fillColor rather than strokeColor, with the same bottom right-pointing arrow as the
        // first marker.
        if (layer.showGuides.get()) {
            gc.setStroke(layer.fillColor.get());
            gc.setFill(layer.fillColor.get());
            gc.setLineWidth(2.0);
            double basePixelOffset = layer.positionFor(layer.leftInset.get().longValue(), true);
            gc.strokeLine(basePixelOffset, 0.0, basePixelOffset, layer.getHeight());
            double arrowSideLength = 8.0;
            gc.fillPolygon(new double[]{basePixelOffset, basePixelOffset + arrowSideLength, basePixelOffset}, new double[]{(!false ? layer.getHeight() : 0) - (!false ? arrowSideLength * 2.0 : 0), (!false ? layer.getHeight() : 0) - (!false ? arrowSideLength : 0), (!false ? layer.getHeight() : 0) - (!false ? 0.0 : 0)}, 3);
            layer.bottomHandle.drawAt(basePixelOffset, 0.0, 6.0, layer.getHeight());
        }

        // Uses fillColor with the same top left-pointing arrow as the second marker.
        if (layer.visibleFlag.get()) {
            gc.setStroke(layer.fillColor.get());
            gc.setFill(layer.fillColor.get());
            gc.setLineWidth(2.0);
            double basePixelOffset = layer.positionFor(layer.widthValue.get().longValue(), true);
            gc.strokeLine(basePixelOffset, 0.0, basePixelOffset, layer.getHeight());
            double arrowSideLength = 8.0;
            gc.fillPolygon(new double[]{basePixelOffset, basePixelOffset - arrowSideLength, basePixelOffset}, new double[]{(!false ? 0.0 : 0) + (!false ? 0.0 : 0), (!false ? 0.0 : 0) + (!false ? arrowSideLength : 0), (!false ? 0.0 : 0) + (!false ? arrowSideLength * 2.0 : 0)}, 3);
            layer.rightHandle.drawAt(basePixelOffset, 0.0, 6.0, layer.getHeight());
        }

        long end = System.nanoTime();
        // Nanoseconds become whole milliseconds by integer division, so 2.5 ms is logged as 2.
        AppLog.logError(StereoPan.text("") + (end - start) / 1000000);
    }

    public SpectrumRenderer(EditableRangeLayer layer) {
        this.layer = layer;
    }
}
