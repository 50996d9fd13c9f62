/*
 * Keeps the layer's top handle in its listeners list while the observed boolean is true: a change
 * to true adds it and a change to false removes it.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class ToggleListListener implements ChangeListener {
   public final EditableRangeLayer layer;

   public void onToggle(ObservableValue observable, Boolean oldValue, Boolean newValue) {
      // A null new value makes this unboxing throw NullPointerException.
      if (newValue) {
         this.layer.listeners.add(this.layer.topHandle);
      } else {
         // List.remove(Object) removes a single occurrence, and it removes nothing if the handle
         // was never added.
         this.layer.listeners.remove(this.layer.topHandle);
      }

   }

   @Override
   public void changed(ObservableValue observable, Object oldValue, Object newValue) {
      this.onToggle(observable, (Boolean)oldValue, (Boolean)newValue);
   }

   public ToggleListListener(EditableRangeLayer layer) {
      this.layer = layer;
   }
}
