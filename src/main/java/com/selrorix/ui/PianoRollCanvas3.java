/*
 * Canvas sized to the holder's grid that marks black-key notes with a 4-pixel strip along the
 * bottom of each note's bounds. It draws only while the autoIndent setting is on. Listeners on
 * that setting and on the holder's octave are registered at construction.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.List;

import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;

public final class PianoRollCanvas3 extends Canvas {
    public final ContextMenuHolder holder;

    public void drawNotes(List notes) {
        GraphicsContext g = getGraphicsContext2D();
        // Clearing comes before the setting check, so turning the setting off still wipes earlier
        // marks.
        g.clearRect(0, 0, holder.gridWidth, holder.gridHeight);
        boolean _val = ru.es.SelrorixStudio.Settings.current().autoIndent.get();
        if (!_val) return;
        g.setFill(ru.telledor.binding.ColorPalette.greenAccent);
        // The visible range is inclusive: octave 3 with rowOffset 24 gives notes 36 through 60.
        int noteMin = holder.octaveProperty.get() * 12;
        int noteMax = noteMin + holder.rowOffset;
        if (notes == null) return;
        for (Iterator iterator = notes.iterator(); iterator.hasNext(); ) {
            int _num;
            if ((_num = (Integer) iterator.next()) < noteMin) continue;
            if (_num > noteMax) continue;
            // Only black keys are marked.
            int n = _num % 12;
            // Pitch classes 0, 2, 4, 5, 7, 9 and 11 are skipped, leaving 1, 3, 6, 8 and 10. For
            // example, 61 % 12 = 1, so note 61 is drawn.
            if (n == 0 || n == 2 || n == 4 || n == 5 || n == 7 || n == 9) continue;
            if (n == 11) continue;

            int[] bounds = holder.getBounds(_num);
            // bounds[0] is used as x, bounds[1] as width and bounds[2] as the bottom edge, so the
            // strip fills the last 4 pixels above that edge.
            g.fillRect(bounds[0], bounds[2] - 4, bounds[1], 4);
        }
    }

    public PianoRollCanvas3(ContextMenuHolder holder) {
        this.holder = holder;
        setWidth(holder.gridWidth);
        setHeight(holder.gridHeight);
        ru.es.SelrorixStudio.Settings.current().autoIndent.addListener(new ToggleListener(this, holder));
        holder.octaveProperty.addListener(new OctaveListener(this, holder));
    }
}
