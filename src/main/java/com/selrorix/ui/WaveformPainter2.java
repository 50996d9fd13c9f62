/*
 * Draws one channel of a SpectrogramPanel's sample history as a cyan polyline on a black rounded
 * background, then marks the playhead with a yellow line and labels. Blocks are read from index 0
 * up, each block's samples from last to first, and x moves leftward from the right edge as the
 * point counter k grows. When the panel is not ready samples are drawn as they are. Otherwise one
 * pass finds and prints the minimum and maximum, and a second pass divides each sample by the
 * larger magnitude.
 */
package com.selrorix.ui;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;

import ru.es.SelrorixStudio.fxml.controllers.IndexController;

/**
 * Canvas painter for audio waveform display with playhead indicator.
 */
public final class WaveformPainter2 implements Painter {

    public final SharedProperty playhead;
    public final SpectrogramPanel waveform;
    public final int channel;
    public final SharedProperty cursor;

    public WaveformPainter2(SpectrogramPanel waveform, int channelIndex, SharedProperty playhead, SharedProperty cursor) {
        this.waveform = waveform;
        this.channel = channelIndex;
        this.playhead = playhead;
        this.cursor = cursor;
    }

    @Override
    public void paint(GraphicsContext context, double width, double height) {
        // Both values are read from the mode on every paint; updateOnFrame must be non-zero, since
        // c and the playhead math divide by it.
        int _updateOnFrame = ((SliderRange) waveform.mode.get()).updateOnFrame;
        int _refireRate = ((SliderRange) waveform.mode.get()).refireRate;
        int k = 0;
        boolean pointHalf = false;
        float[][] scaleData;
        float[] dataArray;
        float chunkWidth;
        // These hold the full canvas height and width, not halves.
        float halfHeight = (float) height;
        float halfWidth = (float) width;
        context.setFill(Color.BLACK);
        context.fillRoundRect(0, 0, width, height, 8, 8);
        context.setStroke(Color.rgb(0, 228, 255));
        context.beginPath();
        // c is the number of points across the width: refireRate 4, bufferSize 512 and
        // updateOnFrame 2 give 1024, and point k lands at x = (c - k) / c * width.
        int c = _refireRate * waveform.bufferSize / _updateOnFrame;

        // Running min/max for normalized scaling
        double minValue = Integer.MAX_VALUE;
        // Seeded with Integer bounds so the first sample replaces both; with no samples they stay
        // at those bounds.
        double maxValue = Integer.MIN_VALUE;

        if (!waveform.ready) {
            // Raw mode: draw samples as they are
            for (int i = 0; i < _refireRate; ++i) {
                // Only indices below size - 1 are drawn: with 3 history entries, blocks 0 and 1.
                if (waveform.history.size() - 1 <= i) continue;
                scaleData = (float[][]) waveform.history.get(i);
                // Null blocks, blocks lacking this channel and null channel arrays are skipped
                // without advancing k, so later points sit further right.
                if (scaleData == null || scaleData.length <= channel) continue;
                dataArray = scaleData[channel];
                if (dataArray == null) continue;
                int m = dataArray.length;
                while (--m >= 0) {
                    chunkWidth = (float)(c - k) / (float)c * halfWidth;
                    // Sample 0 maps to mid-height, -1 to the top (y 0) and 1 to the bottom.
                    float v = (dataArray[m] * 0.5f + 0.5f) * halfHeight;
                    context.lineTo(chunkWidth, v);
                    ++k;
                }
            }
        } else {
            // Normalized scaling mode
            for (int i = 0; i < _refireRate; ++i) {
                if (waveform.history.size() - 1 <= i) continue;
                scaleData = (float[][]) waveform.history.get(i);
                if (scaleData == null || scaleData.length <= channel) continue;
                dataArray = scaleData[channel];
                if (dataArray == null) continue;
                int m = dataArray.length;
                while (--m >= 0) {
                    float scaleVal = dataArray[m];
                    if (scaleVal < minValue) {
                        minValue = scaleVal;
                    }
                    if (scaleVal > maxValue) {
                        maxValue = scaleVal;
                    }
                }
            }

            context.setFill(Color.AQUA);
            context.fillText(ParameterBank.decode("") + minValue, 10.0, 10.0);
            context.fillText(IndexController.decode("") + maxValue, 10.0, 30.0);

            // The larger magnitude is the divisor: samples from -0.25 to 0.5 are divided by 0.5
            // and span -0.5 to 1.
            double maxScale = MathUtils.maxDouble(Math.abs(maxValue), Math.abs(minValue));

            for (int i = 0; i < _refireRate; ++i) {
                if (waveform.history.size() - 1 <= i) continue;
                scaleData = (float[][]) waveform.history.get(i);
                if (scaleData == null || scaleData.length <= channel) continue;
                dataArray = scaleData[channel];
                if (dataArray == null) continue;
                int m = dataArray.length;
                while (--m >= 0) {
                    chunkWidth = (float)(c - k) / (float)c * halfWidth;
                    float v = dataArray[m];
                    // Zero samples skip both branches, so an all-zero history never divides by a
                    // zero maxScale.
                    if (v < 0.0f) {
                        v = (float)((double)v / maxScale);
                    }
                    if (v > 0.0f) {
                        v = (float)((double)v / maxScale);
                    }
                    float y = (v * 0.5f + 0.5f) * halfHeight;
                    context.lineTo(chunkWidth, y);
                    ++k;
                }
            }
        }
        context.stroke();
        context.closePath();

        // Draw playhead
        float playheadValue = 0.0f;
        float cursorValue = 0.0f;
        // The block index divides by bufferSize * updateOnFrame, while the offset counts back from
        // the end of a bufferSize / updateOnFrame span: bufferSize 512, updateOnFrame 2 and
        // playhead 300 give block 0 and offset 255 - 44 = 211.
        int playheadBlock = (Integer) playhead.get() / (waveform.bufferSize * _updateOnFrame);
        int playheadOffset = waveform.bufferSize / _updateOnFrame - 1 - (Integer) playhead.get() % (waveform.bufferSize / _updateOnFrame);

        // Any lookup failure, such as a short history or a null block, leaves the values at 0, and
        // the line is still drawn.
        try {
            playheadValue = ((float[][]) waveform.history.get(playheadBlock))[channel][playheadOffset];
            int cursorBlock = (Integer) cursor.get() / (waveform.bufferSize * _updateOnFrame);
            int cursorOffset = waveform.bufferSize / _updateOnFrame - 1 - (Integer) cursor.get() % (waveform.bufferSize / _updateOnFrame);
            cursorValue = ((float[][]) waveform.history.get(cursorBlock))[channel][cursorOffset];
        } catch (Exception ex) {
            // Silently ignore lookup errors
        }

        // Yellow playhead line
        context.setFill(Color.YELLOW);
        // Same right-to-left scale as the waveform: playhead 0 is the right edge and playhead c
        // the left; the line starts at y 10.
        context.fillRect(width - (float)(Integer) playhead.get() / (float)c * width, 10.0, 1.0, height);
        // The position label is drawn at y 15 and the sample-value label at y 30, both at the
        // playhead's x.
        context.fillText(ParameterBank.decode("") + playhead.get(), width - (float)(Integer) playhead.get() / (float)c * width, 15.0);
        context.fillText(IndexController.decode("") + playheadValue, width - (float)(Integer) playhead.get() / (float)c * width, 30.0);
    }
}
