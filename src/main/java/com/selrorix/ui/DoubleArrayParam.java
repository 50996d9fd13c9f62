/*
 * Pools double arrays sized by the settings' buffer size. Reset does nothing, so a reused array
 * keeps its previous contents.
 */
package com.selrorix.ui;

public final class DoubleArrayParam extends ObjectPool {
   public final SynthSettings settings;

   @Override
   public void reset(Object value) {
      this.resetValues((double[])value);
   }

   public void resetValues(double[] values) {
   }

   public DoubleArrayParam(SynthSettings settings, String name, boolean enabled, int initialCount, int maxCount) {
      super(name, enabled, initialCount, maxCount);
      this.settings = settings;
   }

   @Override
   public double[] createObject() {
      return new double[this.settings.bufferSize];
   }
}
