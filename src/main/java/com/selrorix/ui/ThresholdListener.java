/*
 * Drives a boolean flag from an integer observable: the flag is set true when the new value equals
 * onValue and false when it equals offValue, and any other value leaves it unchanged.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

public final class ThresholdListener extends FlagChangeListener<Integer>
{
   public ThresholdListener(boolean initialValue, int onValue,
                            FlagProperty2 sink, int offValue)
   {
      super(initialValue);

      this.onValue = onValue;
      this.sink = sink;
      this.offValue = offValue;
   }

   @Override
   public void changed(ObservableValue<? extends Integer> observable,
                       Integer oldValue, Integer newValue)
   {
      update(observable, oldValue, newValue);
   }

   public void update(ObservableValue<? extends Integer> observable,
                      Integer oldValue, Integer newValue)
   {
      // newValue is unboxed for the int comparison, so null throws NullPointerException; with
      // onValue 1 and offValue 0, a new value of 5 changes nothing, and if both are equal only
      // true is ever set.
      if (newValue == onValue)
         sink.set(true);
      else if (newValue == offValue)
         sink.set(false);
   }

   public final int onValue, offValue;
   public final FlagProperty2 sink;
}
