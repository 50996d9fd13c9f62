/*
 * Draws short marks on a canvas sized to its owner, one for each NOTE-kind note in the owner's
 * source whose degree lies in the visible range. It also registers a listener on the owner's
 * octave. redraw clears the whole canvas first, so each call replaces earlier marks.
 */
package com.selrorix.ui;

import java.util.Iterator;

import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;

import ru.telledor.binding.ColorPalette;

public final class PianoRollCanvas4 extends Canvas {
   public final ContextMenuHolder owner;

   public PianoRollCanvas4(ContextMenuHolder owner) {
      this.owner = owner;
      this.setWidth((double)owner.width);
      this.setHeight((double)owner.height);
      owner.octave.addListener(new IndexChangeListener2(this, owner));
   }

   public void redraw() {
      GraphicsContext gc = this.getGraphicsContext2D();
      gc.clearRect(0.0D, 0.0D, (double)this.owner.width, (double)this.owner.height);
      gc.setFill(ColorPalette.purpleLight);
      // The range runs from octave times 12 up to that value plus spanOffset, with both ends
      // included. For example, octave 3 with spanOffset 24 covers 36 through 60.
      int low = ((Integer)this.owner.octave.get()).intValue() * 12;
      int high = low + this.owner.spanOffset;
      Iterator iterator = this.owner.source.notes.iterator();

      while(iterator.hasNext()) {
         ScaleNote note = (ScaleNote)iterator.next();
         if(note.getKind() == NoteKind.NOTE) {
            int degree;
            if((degree = note.getDegree()) < low) {
               continue;
            }

            if(degree <= high) {
               // only the black keys of the visible range are marked
               switch(degree % 12) {
               case 0:
               case 2:
               case 4:
               case 5:
               case 7:
               case 9:
                  break;
               case 1:
               case 3:
               case 6:
               case 8:
               case 10:
               default:
                  // Remainders 1, 3, 6, 8 and 10 draw here. Case 11 sits after default with no
                  // statements, so a remainder of 11 draws nothing. Degree 37 (37 % 12 = 1) is
                  // marked; degree 48 (remainder 0) is not.
                  int[] bounds = this.owner.keyBounds(degree);
                  // Draws a strip 4 pixels high whose bottom edge sits at bounds[2], starting at x
                  // = bounds[0] and bounds[1] wide.
                  gc.fillRect((double)bounds[0], (double)(bounds[2] - 4), (double)bounds[1], 4.0D);
               case 11:
               }
            }
         }
      }

   }
}
