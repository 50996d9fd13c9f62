/*
 * A float that moves toward a target by a bounded step for each channel slot and writes the
 * results into a signal. Each process variant fills the signal's float buffer by repeatedly
 * calling smooth, which moves the one stored current value toward the target without overshooting;
 * the variants differ in how they choose the step. When current already equals the target, every
 * variant except processOffset writes the target directly instead of filling the buffer. The
 * buffer is taken from the context's pool on first use and then reused through signal.samples.
 */
package com.selrorix.ui;

import ru.dalravik.TimeContext;

public final class SmoothedValue {
   private float current;

   public void setCurrent(float value) {
      this.current = value;
   }

   public void process(float target, float step, Curve curve, Signal signal, TimeContext context) {
      // Exact float comparison: any difference, however small, takes the buffered path.
      if (this.getCurrent() != target) {
         if (signal.samples == null) {
            signal.samples = context.encoding.buffers.acquireFloats();
         }

         float[] buffer = signal.samples;
         int channels = context.channels;
         float currentStep = step;

         // Every slot updates the same current value, so the output ramps across the loop. The
         // first slot uses the step passed in; each later slot uses the curve applied to the
         // previous slot's output.
         for(int index = 0; index < channels; ++index) {
            buffer[index] = this.smooth(target, currentStep);
            currentStep = curve.apply(buffer[index]);
         }

         signal.write(buffer);
      } else {
         signal.write(target);
      }

   }

   public float getCurrent() {
      return this.current;
   }

   // Decodes from the last character backwards, alternating between two keys
   public static String decode(Object encoded) {
      int baseKey = 4 << 4 ^ 3 << 1;
      String text = (String)encoded;
      int length = text.length();
      char[] chars = new char[length];
      int secondKey = 5 << 4 ^ 5 << 1;
      int firstKey = (3 ^ 5) << 4 ^ 5;
      int index = length - 1;

      // For odd-length text index 0 gets firstKey, and for even length it gets secondKey; the
      // break ends the loop as soon as index drops below 0.
      while(index >= 0) {
         chars[index] = (char)(text.charAt(index) ^ firstKey);
         --index;
         if (index < 0) {
            break;
         }

         chars[index] = (char)(text.charAt(index) ^ secondKey);
         --index;
      }

      return new String(chars);
   }

   public SmoothedValue(float value) {
      this.current = value;
   }

   public void processClamped(float target, float minRate, float maxRate, float depth, Signal signal, TimeContext context) {
      // Depth times 20 scales the per-sample step computed below.
      float scale = depth * 20.0F;
      if (this.getCurrent() != target) {
         if (signal.samples == null) {
            signal.samples = context.encoding.buffers.acquireFloats();
         }

         int channels = context.channels;
         float sampleRate = context.sampleRate;
         float[] buffer = signal.samples;

         for(int index = 0; index < channels; ++index) {
            // The rate is four times the remaining distance, so the step shrinks as current nears
            // the target, and it is recomputed per slot because current changes. Example: current
            // 0, target 1, depth 0.5, sample rate 44100, bounds 0.025 and 100 give rate 4, scale
            // 10 and step 4 × 10 / 44100 ≈ 0.00091.
            float rate = Math.abs(target - this.current) * 4.0F;
            // minRate keeps a minimum step so the value still reaches the target when the distance
            // is tiny, and maxRate caps the speed after large jumps.
            float clampedRate = MathUtils.clampFloat(rate, minRate, maxRate);
            float step = 1.0F / sampleRate * clampedRate * scale;
            buffer[index] = this.smooth(target, step);
         }

         signal.write(buffer);
      } else {
         signal.write(target);
      }

   }

   public void processOffset(float target, float step, float[] offsets, Signal signal, TimeContext context) {
      // There is no equality check here, so the buffer is filled and the offsets added even when
      // current already equals target. offsets needs at least context.channels entries.
      if (signal.samples == null) {
         signal.samples = context.encoding.buffers.acquireFloats();
      }

      float[] buffer = signal.samples;
      int channels = context.channels;

      for(int index = 0; index < channels; ++index) {
         buffer[index] = this.smooth(target, step) + offsets[index];
      }

      signal.write(buffer);
   }

   public void processDepth(float target, float depth, Signal signal, TimeContext context) {
      float scale = depth * 20.0F;
      if (this.getCurrent() != target) {
         if (signal.samples == null) {
            signal.samples = context.encoding.buffers.acquireFloats();
         }

         float[] buffer = signal.samples;
         int channels = context.channels;
         float sampleRate = context.sampleRate;

         for(int index = 0; index < channels; ++index) {
            float rate = Math.abs(target - this.current) * 4.0F;
            // Works like processClamped, with the bounds fixed at 0.025 and 100.
            float clampedRate = MathUtils.clampFloat(rate, 0.025F, 100.0F);
            float step = 1.0F / sampleRate * clampedRate * scale;
            buffer[index] = this.smooth(target, step);
         }

         signal.write(buffer);
      } else {
         signal.write(target);
      }

   }

   /**
    * Moves current by step toward the target and stops at the target, then returns the new
    * current. Example: current 0.5, target 0.6 and step 0.3 give 0.8, which is clamped to 0.6; a
    * step of 0 leaves current unchanged.
    */
   private float smooth(float target, float step) {
      if (target != this.current) {
         if (this.current < target) {
            this.current += step;
            if (this.current > target) {
               this.current = target;
            }
         } else if (this.current > target) {
            this.current -= step;
            if (this.current < target) {
               this.current = target;
            }
         }
      }

      return this.current;
   }

   /**
    * label, text and value each return their argument unchanged.
    */
   public static String label(String s) {
      return s;
   }

   public static String text(String s) {
      return s;
   }

   public static String value(String s) {
      return s;
   }
}
