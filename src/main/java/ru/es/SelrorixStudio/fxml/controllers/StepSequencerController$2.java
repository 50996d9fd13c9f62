/*
 * Listens to a numeric property and, on each change, passes the new value to TaskScheduler3 so
 * that a StepSequencerController$2$1 task rewrites the label's text.
 */
package ru.es.SelrorixStudio.fxml.controllers;

import com.selrorix.ui.FlagChangeListener;
import com.selrorix.ui.TaskScheduler3;

import javafx.beans.value.ObservableValue;
import javafx.scene.control.Label;

final class StepSequencerController$2 extends FlagChangeListener {
   final Label label;

   StepSequencerController$2(boolean flag, Label label) {
      super(flag);
      this.label = label;
   }

   @Override
   public void changed(ObservableValue observable, Object oldValue, Object newValue) {
      this.updateText(observable, (Number) oldValue, (Number) newValue);
   }

   public void updateText(ObservableValue observable, Number oldValue, Number newValue) {
      // The old value is ignored, and each change schedules a task of its own, so the label ends
      // up showing whichever task runs last.
      TaskScheduler3.getInstance().executeAsync((Runnable) new StepSequencerController$2$1(this, newValue));
   }
}
