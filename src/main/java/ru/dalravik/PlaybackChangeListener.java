/*
 * Stops the held Arpeggiator whenever the observed Boolean value changes, whatever the old and new
 * values are.
 */
package ru.dalravik;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class PlaybackChangeListener implements ChangeListener {
   final Arpeggiator arpeggiator;

   PlaybackChangeListener(Arpeggiator arpeggiator) {
      this.arpeggiator = arpeggiator;
   }

   public void onChanged(ObservableValue observable, Boolean oldValue, Boolean newValue) {
      this.arpeggiator.stop();
   }

   @Override
   public void changed(ObservableValue observable, Object oldValue, Object newValue) {
      // Raw ChangeListener callback; the values are cast to Boolean, so a non-Boolean value throws
      // ClassCastException before stop is reached.
      this.onChanged(observable, (Boolean)oldValue, (Boolean)newValue);
   }
}
