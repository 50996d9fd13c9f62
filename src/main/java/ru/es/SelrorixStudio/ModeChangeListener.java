/*
 * Keeps SettingsModel.mode in step with an integer property by mapping each new value to the
 * ChangeEvent constant at that ordinal.
 */
package ru.es.SelrorixStudio;

import com.selrorix.ui.ChangeEvent;
import com.selrorix.ui.FlagChangeListener;

import javafx.beans.value.ObservableValue;

final class ModeChangeListener extends FlagChangeListener {
   final SettingsModel settings;

   @Override
   public void changed(ObservableValue observable, Object oldValue, Object newValue) {
      this.setMode(observable, (Integer)oldValue, (Integer)newValue);
   }

   ModeChangeListener(SettingsModel settings, boolean flag) {
      super(flag);
      this.settings = settings;
   }

   public void setMode(ObservableValue observable, Integer oldValue, Integer newValue) {
      // The new value must be a valid ordinal. For example, 2 selects values()[2], while a
      // negative or too-large value throws ArrayIndexOutOfBoundsException.
      this.settings.mode = ChangeEvent.values()[newValue.intValue()];
   }
}
