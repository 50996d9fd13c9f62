/*
 * Paints a PianoRollPane grid onto a white background. For each column from roll.origin up to
 * maxBeat, it draws a solid black line, a centred note name, a grey fill for black keys and a
 * dashed pink centre line. Last, it draws one dashed horizontal line gridStep above the bottom.
 */
package com.selrorix.ui;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;
import javafx.scene.text.TextAlignment;

import ru.dalravik.NoteNames;

public final class GridPainter3
implements Painter {
    public final PianoRollPane roll;

    @Override
    public void paint(GraphicsContext gc, double w, double h) {
        gc.setFill(Color.WHITE);
        gc.fillRect(0.0, 0.0, w, h);
        gc.setTextAlign(TextAlignment.CENTER);
        for (int col = this.roll.origin; col < this.roll.maxBeat; ++col) {
            double x = this.roll.beatToPixel(col);
            gc.setStroke(Color.BLACK);
            // An all-zero dash array turns dashing off, restoring solid strokes after the previous
            // column's dashed centre line.
            gc.setLineDashes(new double[]{0.0});
            gc.strokeLine(x, 0.0, x, h);
            gc.setFill(Color.BLACK);
            gc.fillText(NoteNames.nameOf(col), x + this.roll.getCellWidth() / 2.0, h / 2.0);
            if (NoteNames.isBlackKey(col)) {
                gc.setFill(Color.LIGHTGRAY);
                gc.fillRect(x, 0.0, this.roll.getCellWidth(), h);
            }
            gc.setStroke(Color.rgb(255, 179, 183));
            gc.setLineDashes(new double[]{15.0, 15.0});
            double cX = x + this.roll.getCellWidth() / 2.0;
            gc.strokeLine(cX, 0.0, cX, h);
        }
        gc.setStroke(Color.rgb(255, 179, 183));
        gc.setLineDashes(new double[]{15.0, 15.0});
        gc.strokeLine(0.0, h - this.roll.gridStep, w, h - this.roll.gridStep);
    }

    public GridPainter3(PianoRollPane pianoRollPane) {
        this.roll = pianoRollPane;
    }
}
