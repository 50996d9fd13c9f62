package ru.es.SelrorixStudio;

import com.selrorix.ui.BoundedHistory;
import com.selrorix.ui.ScaleNote;
import com.selrorix.ui.SlotItem;

public final class ClipTransform {
   // refills the chord pads: count pads, the first ones holding the given degrees, the rest empty
   public static void apply(BoundedHistory slots, int count, int[][] chords) {
      slots.clear();

      for(int i = 0; i < count; ++i) {
         SlotItem slot = new SlotItem();
         if (i < chords.length) {
            for(int degree : chords[i]) {
               slot.items.add(new ScaleNote(degree));
            }
         }

         slots.items.add(slot);
      }
   }
}
