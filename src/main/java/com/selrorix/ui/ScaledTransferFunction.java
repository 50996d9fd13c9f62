/*
 * Float parameter that divides its input by a fixed scale and passes the result, with a limit, to
 * ParamUtils.computeRangeInverse.
 */
package com.selrorix.ui;

import ru.es.audio.basics.AbstractFloatParameter;

public final class ScaledTransferFunction extends AbstractFloatParameter {
   public final float scale;
   public final float limit;

   @Override
   public float computeValue(float value) {
      // For example, with scale 2 an input of 1 becomes computeRangeInverse(limit, 0.5); a scale
      // of 0 would divide by zero.
      return ParamUtils.computeRangeInverse(this.limit, value / this.scale);
   }

   public ScaledTransferFunction(SharedProperty property, float limit, float scale) {
      super(property);
      this.limit = limit;
      this.scale = scale;
   }
}
