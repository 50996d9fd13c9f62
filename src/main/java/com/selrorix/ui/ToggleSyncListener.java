/*
 * Copies each new Boolean value of an observed property into a CheckToggleButton's selected state;
 * changed narrows the arguments and delegates to update.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

public final class ToggleSyncListener extends FlagChangeListener
{
   public final CheckToggleButton toggle;

   @Override
   public void changed(ObservableValue observable, Object oldValue, Object newValue)
   {

      update(observable, (Boolean) oldValue, (Boolean) newValue);
   }

   public ToggleSyncListener(final CheckToggleButton cb, final boolean read)
   {
      super(read);
      toggle = cb;
   }

   @SuppressWarnings("rawtypes")
   public void update(ObservableValue observable, Boolean oldValue, Boolean newValue)
   {
      // newValue is unboxed for the boolean property, so the observed property must never hold
      // null.
      toggle.selectedProperty().set(newValue);
   }
}
