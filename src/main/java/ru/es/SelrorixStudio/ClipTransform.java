package ru.es.SelrorixStudio;

import java.util.Collection;
import java.util.List;

import com.selrorix.ui.BandSet;
import com.selrorix.ui.BoundedHistory;
import com.selrorix.ui.ClipRegion;
import com.selrorix.ui.ItemGroup;
import com.selrorix.ui.MathUtils;
import com.selrorix.ui.NoteKind;
import com.selrorix.ui.ScaleNote;
import com.selrorix.ui.SelectionController;
import com.selrorix.ui.SequencerTrack;
import com.selrorix.ui.SlotItem;

public final class ClipTransform {
   // refills the chord pads: count pads, the first ones holding the given degrees, the rest empty
   public static void apply(BoundedHistory slots, int count, int[][] chords) {
      // Clearing first leaves exactly count pads. Chords beyond count are ignored, and count 0
      // leaves no pads.
      slots.clear();

      for(int i = 0; i < count; ++i) {
         SlotItem slot = new SlotItem();
         // Pads past the end of chords stay empty.
         if (i < chords.length) {
            for(int degree : chords[i]) {
               slot.items.add(new ScaleNote(degree));
            }
         }

         slots.items.add(slot);
      }
   }

   // removes the notes that start in the selected range of the pattern editor
   public static void apply(SelectionController selection, Number end, Number start) {
      // A null bound counts as tick 0. The parameters arrive as end, start and are passed on as
      // start, end.
      selection.getStore().removeEvents(start == null ? 0 : start.longValue(), end == null ? 0 : end.longValue(), false);
   }

   // keeps the selected range inside the pattern
   public static void applyBounds(SelectionController selection, Number start, Number end) {
      int length = selection.getStore().getLengthTicks();
      // Each end is clamped to 0..length on its own, e.g. length 96, start -5, end 120 gives
      // 0..96.
      selection.state.setMin(MathUtils.clampInt(start == null ? 0 : start.intValue(), 0, length));
      selection.state.setMax(MathUtils.clampInt(end == null ? 0 : end.intValue(), 0, length));
   }

   // removes the track from its song
   public static void apply(SequencerTrack track) {
      track.song.removeTrack(track);
   }

   // writes the region's pitch as a step of the chord (chordSteps) or of the scale counted from the chord's root
   public static void apply(ClipRegion region, ItemGroup group, boolean chordSteps, List chord) {
      // The chord must be non-empty and hold Integers, and its first entry is the root.
      int pitch = region.getNote().getDegree();
      int root = ((Integer) chord.get(0)).intValue();
      if (chordSteps) {
         int step = 0;
         int below = Integer.MAX_VALUE;
         for (int i = 0; i < chord.size(); i++) {
            // floorMod gives each tone's distance below the pitch as 0..11, even for lower
            // pitches. The nearest tone wins, and the first one wins on ties.
            int distance = Math.floorMod(pitch - ((Integer) chord.get(i)).intValue(), 12);
            if (distance < below) {
               below = distance;
               step = i;
            }
         }
         // E.g. chord 60,64,67 and pitch 52 give distances 4,0,9, so step 1 and octave
         // floorDiv(-12,12) = -1.
         int octave = Math.floorDiv(pitch - ((Integer) chord.get(step)).intValue(), 12);
         region.setNote(new ScaleNote(NoteKind.INDEX, step, octave));
      } else {
         // The octave is counted from the root, and from is the root moved into that octave, at or
         // below the pitch.
         int octave = Math.floorDiv(pitch - root, 12);
         int from = root + octave * 12;
         int step = 0;
         // Counts scale tones from that root up to but not including the pitch, e.g. root 60,
         // pitch 64 and scale 60,62,64 give step 2.
         for (Integer tone : (Collection<Integer>) ((BandSet) group.context.toolbar.timerState.get()).refreshTimer.getValue()) {
            if (tone.intValue() >= from && tone.intValue() < pitch) {
               step++;
            }
         }
         region.setNote(new ScaleNote(NoteKind.SCALE, step, octave));
      }
   }
}
