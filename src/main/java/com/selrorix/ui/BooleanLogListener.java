/*
 * Logs each change of a boolean observable to the application error log: changed forwards to
 * logChange, which writes decoded text followed by the new value.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class BooleanLogListener implements ChangeListener<Boolean>
{
   public BooleanLogListener(ActionMenuItem item)
   {
      this.item = item;
   }

   @Override
   public void changed(ObservableValue<? extends Boolean> observable,
                       Boolean oldValue, Boolean newValue)
   {
      logChange(observable, oldValue, newValue);
   }

   public void logChange(ObservableValue<? extends Boolean> key, Boolean old,
                         Boolean value)
   {
      // Only the new value is logged; the observable and old value are ignored, and a null value
      // prints as "null" through string concatenation.
      AppLog.logError(MessageDecoder.decode("") + value);
   }

   /**
    * Menu item supplied at construction, exposed as a public final field.
    */
   public final ActionMenuItem item;
}
