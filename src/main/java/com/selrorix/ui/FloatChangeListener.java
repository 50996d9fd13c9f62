/*
 * Relays every change of a Float observable to the view's fireChanged; the old and new values are
 * cast but not used.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class FloatChangeListener implements ChangeListener {
   public final ProcessingHandler owner;
   public final ProjectItemView2 view;

   @Override
   public void changed(ObservableValue observable, Object oldValue, Object newValue) {
      // This raw-type bridge casts both values, so a non-Float value throws ClassCastException
      // before the view is notified.
      this.onChanged(observable, (Float)oldValue, (Float)newValue);
   }

   public void onChanged(ObservableValue<? extends Float> observable, Float oldValue, Float newValue) {
      this.view.fireChanged();
   }

   public FloatChangeListener(ProcessingHandler owner, ProjectItemView2 view) {
      this.owner = owner;
      this.view = view;
   }
}
