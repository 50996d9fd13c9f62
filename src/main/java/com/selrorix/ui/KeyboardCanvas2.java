/*
 * Canvas sized from its holder that marks sounding black keys. drawNotes collects the notes of the
 * segments, returns early when that set equals the last one drawn, and otherwise clears the canvas
 * and fills a violet bar on each black key inside the holder's octave range.
 */
package com.selrorix.ui;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;

import javolution.util.FastSet;

import ru.telledor.binding.ColorPalette;

public final class KeyboardCanvas2 extends Canvas {

	public KeyboardCanvas2(final ContextMenuHolder menuHolder) {
		super();
		this.holder = menuHolder;
	     this.setWidth(this.holder.width);
	        this.setHeight(this.holder.height);
	}

	public void drawNotes(final Collection<PlaybackSegment> segs) {
	    Set<Integer> notes = new HashSet<>();
	        for (PlaybackSegment segment : segs) {
	            notes.add(segment.range.getNote());
	        }

	        // Set equality compares contents, so the same notes in another order or with repeats
	        // skip the clear and redraw.
	        if (notes.equals(this.drawnNotes)) {
	            return;
	        }
	        this.drawnNotes = notes;

	        GraphicsContext gc  = this.getGraphicsContext2D();

	        gc.clearRect(0, 0, this.holder.width, this.holder.height);
	        gc.setFill(ColorPalette.violetAccent);

	        // Example: octave 4 gives lo 48; with noteRange 24, hi is 72, and both ends count as
	        // in range.
	        int lo  = (Integer) this.holder.octave.get() * 12;
	        int hi  = lo + this.holder.noteRange;

	        for (int n : notes) {
	            if (n < lo || n > hi) continue;
	            int pc = n % 12;
	            // Pitch classes 0, 2, 4, 5, 7 and 9 are skipped here; e.g. note 61 has pitch class
	            // 1 and is drawn, while 60 is skipped.
	            if (pc == 0 || pc == 2 || pc == 4 || pc == 5 || pc == 7 || pc == 9) continue;
	            if (pc == 11) continue;  // skip B (always a white key)
	            int[] bounds = this.holder.keyBounds(n);
	            // An 8-pixel-tall bar: x and width come from keyBounds, and its lower edge sits at
	            // the third bound.
	            gc.fillRect(bounds[0], bounds[2] - 8, bounds[1], 8.0);
	        }
	    }
	
    
    public final ContextMenuHolder holder;  
    public Set drawnNotes  = new FastSet();
}
