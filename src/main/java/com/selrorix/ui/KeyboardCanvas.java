/*
 * Draws note names for a piano-style keyboard as text on a canvas sized once from a GridModel: one
 * row for white keys near the bottom edge and one for black keys at labelY. A label is filled with
 * blackColor when its pitch class is in the band set's indices, and with whiteColor otherwise. The
 * canvas redraws on construction and again through listeners on the model's octave and bandSet.
 */
package com.selrorix.ui;

import java.util.Set;

import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.text.Font;

public final class KeyboardCanvas extends Canvas {
    public final GridModel model;

    public KeyboardCanvas(GridModel model) {
        this.model = model;
        setWidth(model.width);
        setHeight(model.height);
        redraw();
        // Width and height are read only above, so later changes reach the canvas only through the
        // octave and bandSet listeners.
        model.octave.addListener(new CanvasValueListener(this, model));
        model.bandSet.addListener(new BandSetChangeListener(this, model));
    }

    public void refresh() {
        redraw();
    }

    public void redraw() {
        GraphicsContext gc = getGraphicsContext2D();
        gc.clearRect(0.0, 0.0, model.width, model.height);
        gc.setFont(Font.font(10.0));
        int x = 0;
        // The octave property must hold an Integer; octave times 12 is pitch class 0, so octave 3
        // starts at note 36.
        int note = ((Integer) model.octave.get()) * 12;
        int padX = 10;
        int padY = -7;
        Set<Integer> notes = ((BandSet) model.bandSet.getValue()).indices;
        // The loop runs noteCount + 1 times. Positions 0, 1, 3, 4 and 5 in each group of seven add
        // 2 to note, and positions 2 and 6 add 1, so from 36 the labels read 36, 38, 40, 41, 43,
        // 45, 47 and then 48.
        for (int key = 0; key <= model.noteCount; key++) {
            if (notes.contains(note % 12)) {
                gc.setFill(model.blackColor);
            } else {
                gc.setFill(model.whiteColor);
            }
            gc.fillText(NoteNames.noteName(note, true), x + padX,
                    model.height + padY);
            if (key % 7 == 0 || key % 7 == 1 || key % 7 == 3 || key % 7 == 4 || key % 7 == 5) {
                note++;
            }
            note++;
            x += model.keyWidth;
        }
        int blackX = model.labelWidth / 2;
        // Black keys start one above the octave base, and positions 2 and 6 draw nothing, so from
        // 37 the labels read 37, 39, 42, 44, 46 and then 49. Positions 0 and 3 shift left by
        // labelOffset, 1 and 5 shift right, and 4 is not shifted.
        note = ((Integer) model.octave.get()) * 12 + 1;
        for (int key = 0; key <= model.noteCount; key++) {
            int shift = 0;
            if (key % 7 == 0) {
                shift = -model.labelOffset;
            } else if (key % 7 == 1) {
                shift = model.labelOffset;
            } else if (key % 7 == 3) {
                shift = -model.labelOffset;
            } else if (key % 7 == 5) {
                shift = model.labelOffset;
            }
            if (!(key % 7 == 2 || key % 7 == 6)) {
                if (notes.contains(note % 12)) {
                    gc.setFill(model.blackColor);
                } else {
                    gc.setFill(model.whiteColor);
                }
                gc.fillText(NoteNames.noteName(note, true),
                        blackX + shift + padX, model.labelY + padY);
                // a drawn key also steps over the following white key
                note++;
            }
            note++;
            blackX += model.keyWidth;
        }
    }
}
