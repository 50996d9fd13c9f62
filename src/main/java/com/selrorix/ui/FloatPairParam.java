/*
 * Pools stereo float buffers shaped [2][bufferSize] and zeroes both channels when one is returned
 * to the pool.
 */
package com.selrorix.ui;

public final class FloatPairParam extends ObjectPool {
   public final SampleBuffers buffers;

   public FloatPairParam(SampleBuffers buffers, String name, boolean enabled, int initialCount, int maxCount) {
      super(name, enabled, initialCount, maxCount);
      this.buffers = buffers;
   }

   public void clear(float[][] channels) {
      // Only rows 0 and 1 are cleared, matching the two-row shape that createObject allocates.
      float[] channel = channels[0];

      int i;
      for(i = 0; i < channel.length; ++i) {
         channel[i] = 0.0F;
      }

      channel = channels[1];

      for(i = 0; i < channel.length; ++i) {
         channel[i] = 0.0F;
      }

   }

   @Override
   public float[][] createObject() {
      // The length is read at each creation, so a later bufferSize change affects only new
      // buffers.
      return new float[2][this.buffers.bufferSize];
   }

   @Override
   public void reset(Object value) {
      this.clear((float[][])value);
   }
}
