/*
 * Shows the mini-view toggle only while the watched integer value is at least 4.
 */
package ru.es.SelrorixStudio.fxml.controllers;

import com.selrorix.ui.FlagChangeListener;

import javafx.beans.value.ObservableValue;

final class StepSequencerController$1 extends FlagChangeListener {
   final StepSequencerController owner;

   @Override
   public void changed(ObservableValue observable, Object oldValue, Object newValue) {
      this.updateMiniView(observable, (Integer) oldValue, (Integer) newValue);
   }

   StepSequencerController$1(StepSequencerController owner, boolean flag) {
      super(flag);
      this.owner = owner;
   }

   public void updateMiniView(ObservableValue observable, Integer oldValue, Integer newValue) {
      boolean shown;
      // Managed and visible take the same flag, so a hidden button also gives up its layout space;
      // a new value of 3 hides it and 4 shows it.
      this.owner.miniViewBtn.setManaged(shown = newValue.intValue() >= 4);
      this.owner.miniViewBtn.setVisible(shown);
   }
}
