/*
 * Adds the layer's left handle to its listener list when the watched flag turns true and removes
 * it when the flag turns false, so the handle only receives events while active.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class ActiveChangeListener implements ChangeListener<Boolean> {
   public final EditableRangeLayer layer;

   public ActiveChangeListener(EditableRangeLayer layer) {
      this.layer = layer;
   }

   @Override
   public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
      // Unboxing throws NullPointerException if the observable reports null.
      if (newValue) {
         this.layer.listeners.add(this.layer.leftHandle);
      } else {
         this.layer.listeners.remove(this.layer.leftHandle);
      }
   }
}
