/*
 * Paints the background of a note grid onto a canvas. It draws a beige fill, bands from
 * CanvasPainter2, darker rows for pitch classes 1, 3, 6, 8 and 10 across notes 0–127, and optional
 * green rows for pitch classes in a set held by the layer. It then adds horizontal row lines,
 * vertical lines at each step, a marker line, and shadows on three edges. Rows are placed through
 * the layer model's yForNote and getRowHeight, and columns through primaryBinding.valueToPosition.
 * Every call redraws all of this in a fixed back-to-front order, so each layer covers the ones
 * before it.
 */
package com.selrorix.ui;

import java.util.Iterator;

import javafx.collections.ObservableSet;
import javafx.geometry.Side;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;
import ru.telledor.binding.ColorPalette;

public final class GridPainter2 implements Painter {
    public final ColoredLayerPane layer;

    public GridPainter2(ColoredLayerPane layer) {
        this.layer = layer;
    }

    @Override
    public void paint(GraphicsContext gc, double width, double height) {
        // offset stays 0 here, so rowY equals y and the test rowY - y >= 0 always passes. Only the
        // check against height skips rows, and rows with a negative y are still filled.
        int offset = 0;
        gc.setFill(ColorPalette.beige);
        gc.fillRect(0.0, 0.0, width, height);
        CanvasPainter2.fillGridBands(gc, 768, width, height, this.layer.primaryBinding);
        gc.setFill(ColorPalette.beige.deriveColor(1.0, 1.0, 0.9, 1.0));
        int note;
        // The loop covers all 128 notes. Note 61 gives 61 % 12 = 1 and is shaded, while note 60
        // gives 0 and is not.
        for (int index = note = 0; index <= 127; index = note) {
            int y;
            int rowY;
            // Shade the rows of the black keys
            if ((rowY = (y = ColoredLayerPane.getModel(this.layer).yForNote(note)) + offset) - y >= 0 && rowY <= height
                    && (note % 12 == 1 || note % 12 == 3 || note % 12 == 6 || note % 12 == 8 || note % 12 == 10)) {
                gc.fillRect(0.0, rowY, width, ColoredLayerPane.getModel(this.layer).getRowHeight());
            }
            note++;
        }
        // The green highlight is drawn only when flagProperty is true and visibleProperty holds a
        // set.
        if ((Boolean) this.layer.flagProperty.get() && this.layer.visibleProperty.get() != null) {
            int index = 0;
            gc.setFill(Color.rgb(0, 255, 0, 0.2));
            int counter = index;
            for (; index <= 127; index = counter) {
                int y;
                int rowY;
                if ((rowY = (y = ColoredLayerPane.getModel(this.layer).yForNote(counter)) + offset) - y >= 0 && rowY <= height) {
                    // Every value in the set is compared by pitch class, so a value of 64 (64 % 12
                    // = 4) highlights notes 4, 16, 28 and so on up to 124. Two set values with the
                    // same pitch class fill the row twice, which deepens the translucent 0.2-alpha
                    // green.
                    for (Iterator iterator = ((ObservableSet) this.layer.visibleProperty.get()).iterator(); iterator.hasNext();) {
                        Integer integer = (Integer) iterator.next();
                        int intValue = integer;
                        if (counter % 12 == intValue % 12) {
                            gc.fillRect(0.0, rowY, width, ColoredLayerPane.getModel(this.layer).getRowHeight());
                        }
                    }
                }
                counter++;
            }
        }
        gc.setStroke(ColorPalette.grayFrame);
        int lineNote;
        // Row lines are drawn only where y lies between 0 and height. Notes with note % 12 == 11
        // get an extra 3-pixel stroke over the 1-pixel one.
        for (int lineIndex = lineNote = 0; lineIndex <= 127; lineIndex = lineNote) {
            int y;
            if ((y = ColoredLayerPane.getModel(this.layer).yForNote(lineNote)) >= -offset && y <= height - offset) {
                // The width must be reset on every row, because the 3.0 width set for the previous
                // boundary row would otherwise carry over.
                gc.setLineWidth(1.0);
                gc.strokeLine(0.0, y + offset, width, y + offset);
                if (lineNote % 12 == 11) {
                    gc.setLineWidth(3.0);
                    gc.strokeLine(0.0, y + offset, width, y + offset);
                }
            }
            lineNote++;
        }
        gc.setLineWidth(1.0);
        gc.setStroke(ColorPalette.grayFrame);
        // Vertical lines start at origin rounded down to a multiple of the step. For example,
        // origin 1000 with step 96 gives 1000 - 40 = 960. The lines then continue until origin
        // plus the range scale. A step of 0 makes the modulo throw ArithmeticException.
        int stepValue = (Integer) this.layer.stepProperty.get();
        long origin = (long) ((RangeValue) this.layer.primaryBinding).range.value.get();
        long originCopy = origin;
        long tick = origin - origin % stepValue;
        long tickCopy = tick;
        while (tick <= originCopy + ((RangeValue) this.layer.primaryBinding).range.scale.get()) {
            int x;
            gc.strokeLine(x = (int) this.layer.primaryBinding.valueToPosition(tickCopy, true), 0.0, x, height);
            // Ticks on a quarter of getTickSize() get extra strokes next to x. If the tick size
            // were 768, the quarter would be 192, so tick 384 would be emphasised and tick 480
            // would not.
            if (tickCopy % (this.layer.getTickSize() / 4) == 0L) {
                gc.strokeLine(x + 1, 0.0, x + 1, height);
                gc.strokeLine(x - 1, 0.0, x + 1, height);
            }
            // Multiples of the full tick size get one more stroke on top of the quarter-tick ones.
            if (tickCopy % this.layer.getTickSize() == 0L) {
                gc.strokeLine(x + 2, 0.0, x + 1, height);
            }
            tick = tickCopy + stepValue;
            tickCopy = tick;
        }
        // The marker is skipped when it is null or exactly 0.0, so a marker at position zero is
        // never drawn.
        if (this.layer.markerProperty.get() != null
                && ((Number) this.layer.markerProperty.get()).doubleValue() != 0.0) {
            gc.setStroke(ColorPalette.orangeRich);
            gc.setLineWidth(2.0);
            double markerX = this.layer.primaryBinding.valueToPosition(((Number) this.layer.markerProperty.get())
                    .doubleValue(), true);
            gc.strokeLine(markerX, 0.0, markerX, height);
        }
        // Shadows are drawn on the left, right and bottom edges only; the top edge has none.
        CanvasPainter2.drawSideShadow(gc, Side.LEFT, 0.15, 0.02);
        CanvasPainter2.drawSideShadow(gc, Side.RIGHT, 0.15, 0.02);
        CanvasPainter2.drawSideShadow(gc, Side.BOTTOM, 0.15, 0.02);
    }
}
