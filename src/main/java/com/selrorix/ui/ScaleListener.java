/*
 * On each change, sets target to the source's current value times factor. Example: source 2.5,
 * factor 4.0 gives 10.0.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

public final class ScaleListener extends FlagChangeListener
{

   @SuppressWarnings("rawtypes")
   public void update(ObservableValue observable, Double oldValue, Double newValue)
   {
      // This reads source, not newValue, so the listener may watch a different observable than the
      // one it scales; a null source value fails when unboxed.
      target.set((Double) source.getValue() * factor);
   }

   public ScaleListener(boolean read, DerivedDoubleProperty target2, SharedProperty source2, double factor2)
   {
      super(read);
      target = target2;
      source = source2;
      factor = factor2;
   }

   public final DerivedDoubleProperty target;
   public final SharedProperty source;
   public final double factor;

   @Override
   public void changed(ObservableValue obs, Object oldVal, Object newVal)
   {
      update(obs, (Double) oldVal, (Double) newVal);
   }
}
