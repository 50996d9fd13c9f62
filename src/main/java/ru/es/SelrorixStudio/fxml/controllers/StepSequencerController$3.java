/*
 * Turns changes of a drag value into changes of a lines count, using only the difference between
 * the old and new drag values. That difference is either added to the count within 1..999 or, by
 * its sign alone, moves the count to the next larger or smaller entry of the steps array.
 */
package ru.es.SelrorixStudio.fxml.controllers;

import com.selrorix.ui.TrackState;
import com.selrorix.ui.SequencerTrack;
import com.selrorix.ui.MathUtils;
import com.selrorix.ui.SharedProperty;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class StepSequencerController$3 implements ChangeListener {
   final SharedProperty showGrid;
   final SequencerTrack track;
   final SharedProperty linesCount;
   final int[] steps;

   StepSequencerController$3(SharedProperty showGrid, SequencerTrack track, SharedProperty linesCount, int[] steps) {
      this.showGrid = showGrid;
      this.track = track;
      this.linesCount = linesCount;
      this.steps = steps;
   }

   @Override
   public void changed(ObservableValue observable, Object oldValue, Object newValue) {
      this.stepChanged(observable, (Integer) oldValue, (Integer) newValue);
   }

   public void stepChanged(ObservableValue observable, Integer oldValue, Integer newValue) {
      int delta = newValue - oldValue;
      // Free adjustment when the flag or free mode is on, otherwise snap to the neighbouring step
      if ((!(Boolean) this.showGrid.getValue() && !((TrackState) this.track.mode.get()).freeMode ? 1 : 0) == 0) {
         // A count of 998 dragged by +5 becomes 999, and a count of 3 dragged by -7 becomes 1.
         this.linesCount.setValue(MathUtils.clampInt((Integer) this.linesCount.getValue() + delta, 1, 999));
         return;
      }

      int target;
      int index;
      // A delta of zero matches neither branch and changes nothing.
      if (delta > 0) {
         // Upward, the count takes the first entry greater than it, or the last entry if none is
         // greater; with steps {4,8,16} a count of 8 becomes 16.
         target = this.steps.length - 1;
         index = 0;

         while(true) {
            if (index >= this.steps.length) {
               break;
            }

            if (this.steps[index] > (Integer) this.linesCount.getValue()) {
               target = index;
               break;
            }

            ++index;
         }

         this.linesCount.setValue(this.steps[target]);
         return;
      }

      if (delta < 0) {
         // Downward, the scan runs from the last entry to index 1 for an entry smaller than the
         // count and otherwise falls back to index 0; with {4,8,16} a count of 8 becomes 4.
         target = 0;
         index = this.steps.length - 1;

         while(true) {
            if (index <= 0) {
               break;
            }

            if (this.steps[index] < (Integer) this.linesCount.getValue()) {
               target = index;
               break;
            }

            --index;
         }

         this.linesCount.setValue(this.steps[target]);
      }
   }
}
