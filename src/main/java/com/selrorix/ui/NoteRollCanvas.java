/*
 * Canvas that marks the grid's notes that fall on white keys inside the visible key window,
 * drawing a 4-pixel bar at each key's coordinates. The window starts at octave times 12 and spans
 * keySpan keys. The constructor sizes the canvas from the holder and registers a listener on the
 * octave property.
 */
package com.selrorix.ui;

import java.util.Iterator;

import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;

import ru.telledor.binding.ColorPalette;

public final class NoteRollCanvas extends Canvas
{
  public final ContextMenuHolder holder;

  public NoteRollCanvas(ContextMenuHolder parentView)
  {
    holder = parentView;

    setWidth(holder.width);
    setHeight(holder.height);
    holder.octaveProperty.addListener(new IntChangeListener(this, holder));
  }

  public void drawNotes() {
    GraphicsContext context = getGraphicsContext2D();
    context.clearRect(0.0D, 0.0D, holder.width, holder.height);
    // With octave 3 and keySpan 24, keys 36 through 60 inclusive pass the two range checks below.
    int octave = ((Integer)holder.octaveProperty.get()).intValue() * 12;
    int octave2 = octave + holder.keySpan;
    context.setFill(ColorPalette.purpleLight);
    // Marks only white keys that fall inside the visible key range
    for (Iterator i = holder.grid.notes.iterator(); i.hasNext(); ) {
      ScaleNote event = (ScaleNote)i.next();
      if (event.getKind() != NoteKind.NOTE) {
        continue;
      }int key = event.getDegree();
      if (key < octave) {
        continue;
      }if (key > octave2) {
        continue;
      }int kkey = key % 12;
      // Skips pitch classes 1, 3, 6, 8 and 10, which are the black keys of an octave counted from
      // C at 0.
      if ((kkey == 1) || (kkey == 3) || (kkey == 6) || (kkey == 8) || (kkey == 10)) {
        continue;
      }int coords[] = holder.coordinatesOf(key);
      // coords[0] is the x position and coords[1] the width, and the bar fills the 4 pixels just
      // above coords[2].
      context.fillRect(coords[0], coords[2] - 4, coords[1], 4.0D);
    }
  }
}
