/*
 * Draws a vertical keyboard for pitches 0 to 127, one horizontal band per pitch placed by the
 * chart model's pitch-to-y mapping. Bands are shaded as black or white keys, outlined, and
 * labelled with note names when they are tall enough.
 */
package com.selrorix.ui;

import javafx.geometry.Side;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;
import ru.telledor.binding.ColorPalette;

public final class KeyboardPainter implements Painter {

    public final ChartPanel chart;

    public KeyboardPainter(ChartPanel chart) {
        this.chart = chart;
    }

    @Override
    public void paint(GraphicsContext gc, double width, double height) {
        gc.setFill(Color.WHITE);
        gc.fillRect(0, 0, width, height);
        gc.setStroke(chart.baseColor);
        gc.setFont(Fonts.tinyFont);

        // Measured once from pitches 0 and 1 and used only to decide how many labels fit.
        int keyHeight = chart.model.pitchToY(0) - chart.model.pitchToY(1);

        for(int key = 0; key <= 127; ++key) {
            int yTop = chart.model.pitchToY(key - 1);
            int yBottom = chart.model.pitchToY(key);
            int pitchHeight = yTop - yBottom;

            // A band runs from pitchToY(key) down to pitchToY(key - 1); it is skipped only when
            // wholly above the top or below the component's height, so partly visible bands still
            // draw.
            if(yTop < 0 || yBottom > chart.getHeight())
                continue;

            if(ru.dalravik.NoteNames.isBlackKey(key))
                gc.setFill(ColorPalette.grayDarker);
            else
                gc.setFill(ColorPalette.beigeHover2);

            gc.fillRect(0, yBottom, width, pitchHeight);

            gc.setStroke(ColorPalette.grayFrame);
            gc.strokeRect(0, yBottom, width, (double)(yTop - yBottom));
            gc.setFill(ColorPalette.grayMuted);

            // Above 15 pixels every band is labelled; from 9 to 15 only pitches where key % 12 ==
            // 0, one per octave; below that none. The text baseline sits 6 pixels below the band's
            // middle.
            if(keyHeight > 15) {
                gc.fillText(NoteNames.noteName(key, true), 8.0, (double)(yBottom + pitchHeight / 2 + 6));
            } else if(keyHeight > 8 && key % 12 == 0) {
                gc.fillText(NoteNames.noteName(key, true), 8.0, (double)(yBottom + pitchHeight / 2 + 6));
            }
        }

        CanvasPainter2.drawSideBorder(gc, Side.TOP, 0.25, 0.02);
        CanvasPainter2.drawSideBorder(gc, Side.BOTTOM, 0.15, 0.02);
    }
}
