/*
 * Canvas that paints a row of note cells for a grid model. It walks the grid's steps across the
 * width, maps them to note numbers starting at octave × 12, and fills the cells whose notes are in
 * the current scale, or in the band set when pitch-class mode is on. The constructor hands four
 * grid observables to a CanvasBinder and adds a RedrawOnChange listener to the bands, so those
 * objects decide when redraw runs.
 */
package com.selrorix.ui;

import java.util.Set;

import javafx.beans.Observable;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import ru.telledor.binding.ColorPalette;

public final class PianoRollCanvas extends Canvas {

    public final GridModel grid;

    public PianoRollCanvas(GridModel grid) {
        this.grid = grid;
        setWidth(grid.width);
        setHeight(grid.height);
        new com.selrorix.ui.CanvasBinder(this, new Observable[]{grid.scale, grid.octave, grid.highlighted, grid.pitchClassMode}, grid);
        grid.bands.addListener(new com.selrorix.ui.RedrawOnChange(this, grid));
    }

    public void redraw() {
        // While no scale is set, nothing is drawn, not even the clear.
        if (grid.scale.get() == null) {
            return;
        }
        GraphicsContext gc = getGraphicsContext2D();
        gc.clearRect(0, 0, grid.width, grid.height);
        // Pitch-class mode takes precedence over highlighting when choosing the fill colour.
        if ((Boolean) grid.pitchClassMode.getValue()) {
            gc.setFill(ColorPalette.greenAccent);
        } else if (!(Boolean) grid.highlighted.getValue()) {
            gc.setFill(ColorPalette.orangeRich);
        } else {
            gc.setFill(ColorPalette.cyanBright);
        }
        Set pitches = ((BandSet) grid.bands.getValue()).indices;
        // Starting half a cell to the left centres each cell on a step boundary.
        int posX = -(grid.cellWidth / 2);
        int curNote = ((Integer) grid.octave.get()).intValue() * 12;
        for (int step = 0; step <= grid.stepCount; step++) {
            int pivot = 0;
            // The pivot shifts a cell left or right by accidentalOffset at steps 1, 2, 4 and 6;
            // step 5 gets no shift.
            int stepP = step % 7;
            if (stepP == 1) {
                pivot = -grid.accidentalOffset;
            } else if (stepP == 2) {
                pivot = grid.accidentalOffset;
            } else if (stepP == 4) {
                pivot = -grid.accidentalOffset;
            } else if (stepP == 6) {
                pivot = grid.accidentalOffset;
            }
            // these steps of the 7-step octave carry an extra semitone
            if (stepP == 1 || stepP == 2 || stepP == 4 || stepP == 5 || stepP == 6) {
                if ((Boolean) grid.pitchClassMode.getValue()) {
                    // In pitch-class mode only the note modulo 12 is tested, so the octave does
                    // not matter.
                    if (pitches.contains(curNote % 12)) {
                        gc.fillRect(posX + pivot, 0, grid.cellWidth, grid.noteHeight);
                    }
                } else {
                    if (grid.scale.get().contains(new ScaleNote(curNote))) {
                        gc.fillRect(posX + pivot, 0, grid.cellWidth, grid.noteHeight);
                    }
                }
                // Example with octave 4: curNote starts at 48, steps 1, 2, 4, 5 and 6 test 49, 51,
                // 54, 56 and 58, and step 7 starts again from 60.
                curNote++;
            }
            curNote++;
            posX += grid.stepWidth;
        }
    }
}
