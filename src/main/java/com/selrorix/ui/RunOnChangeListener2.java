/*
 * Runs a fixed task whenever the observed Float value changes; the old and new values are cast but
 * otherwise ignored.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class RunOnChangeListener2 implements ChangeListener {
   public final TrackController controller;
   public final RunnableTask task;

   public RunOnChangeListener2(TrackController controller, RunnableTask task) {
      this.controller = controller;
      this.task = task;
   }

   public void update(ObservableValue observable, Float oldValue, Float newValue) {
      this.task.run();
   }

   @Override
   public void changed(ObservableValue observable, Object oldValue, Object newValue) {
      // The casts require Float or null values; any other type throws ClassCastException before
      // the task runs.
      this.update(observable, (Float)oldValue, (Float)newValue);
   }
}
