/*
 * Draws small green markers on a piano-roll strip for the white-key notes in a given list. The
 * constructor sizes the canvas from the holder and registers listeners on the autoIndent setting
 * and the holder's octave. Each drawNotes call first clears the whole area, so a disabled setting
 * or a null list leaves the strip blank.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.List;

import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import ru.es.SelrorixStudio.Settings;
import ru.telledor.binding.ColorPalette;

public final class PianoRollCanvas2 extends Canvas
{
   public final ContextMenuHolder holder;

   public void drawNotes(List<Integer> notes)
   {
      GraphicsContext g = this.getGraphicsContext2D();
      g.clearRect(0.0D, 0.0D, holder.width, holder.height);
      Settings settings = Settings.getInstance();
      // With autoIndent off, the method returns after clearing, so switching the setting off
      // erases any markers.
      if(!((Boolean)settings.autoIndent.get()))
         return;
      if(notes == null)
         return;
      g.setFill(ColorPalette.greenAccent);
      // The drawn range starts at octave times 12; octave 4 with a span of 24 covers notes 48
      // through 72 inclusive.
      int baseMidi = ((Integer)holder.octave.get()).intValue() * 12;
      int maxMidi = baseMidi + holder.span;
      // Notes are sorted first, so markers are drawn in ascending pitch.
      Iterator iterator = CollectionUtils.sortedIntegers(notes).iterator();
      while(iterator.hasNext())
      {
         int note = (Integer)iterator.next();
         if(note < baseMidi)
            continue;
         if(note > maxMidi)
            continue;
         // only white keys get a marker
         int octNote = note % 12;
         // Pitch classes 1, 3, 6, 8 and 10 are skipped: 61 % 12 = 1 is skipped, while 60 is drawn.
         if((octNote == 1) || (octNote == 3) || (octNote == 6) || (octNote == 8))
            continue;
         if(octNote == 10)
            continue;
         // The holder returns the x position, width and y position in that order.
         int[] coord = holder.coordinates(note);
         int dim = 4;
         int x = coord[0];
         int w = coord[1];
         int y = coord[2];

         // The marker is 4 pixels high, as wide as the key, and its bottom edge sits at y.
         g.fillRect(x, y - dim, w, dim);
      }
   }

   public PianoRollCanvas2(ContextMenuHolder holder)
   {
      this.holder = holder;
      this.setWidth(holder.width);
      this.setHeight(holder.height);
      Settings settings = Settings.getInstance();
      settings.autoIndent.addListener(new BooleanChangeListener3(this, holder));
      holder.octave.addListener(new OctaveChangeListener(this, holder));
   }
}
