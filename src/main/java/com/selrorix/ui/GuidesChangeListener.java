/*
 * Adds the layer's bottom handle to its listeners when the watched boolean turns true, and removes
 * it when it turns false.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class GuidesChangeListener implements ChangeListener<Boolean> {
   public final EditableRangeLayer layer;

   public GuidesChangeListener(EditableRangeLayer layer) {
      this.layer = layer;
   }

   @Override
   public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
      // Only the new value decides; the old one is ignored.
      if (newValue) {
         this.layer.listeners.add(this.layer.bottomHandle);
      } else {
         this.layer.listeners.remove(this.layer.bottomHandle);
      }
   }
}
