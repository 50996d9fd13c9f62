/*
 * Copies each new Boolean value of an observed property into a CheckToggleButton's selected state;
 * changed narrows the raw listener arguments and delegates to update.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

public final class CheckSyncListener extends FlagChangeListener
{
   public final CheckToggleButton toggle;

   @Override
   public void changed(ObservableValue observable, Object oldValue, Object newValue)
   {
      update(observable, (Boolean) oldValue, (Boolean) newValue);
   }

   public void update(ObservableValue observable, Boolean oldValue, Boolean newValue)
   {
      // newValue is unboxed for the boolean property, so the observed property must never hold
      // null.
      toggle.selectedProperty().set(newValue);
   }

   public CheckSyncListener(CheckToggleButton check, boolean isSetter)
   {
      super(isSetter);
      toggle = check;
   }
}
