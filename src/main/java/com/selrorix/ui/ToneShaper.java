/*
 * Distorts a block of audio in place according to a ProcessMode, then filters, shapes and blends
 * it with a saved dry copy. process saves the dry copy first. It then runs bitcrushing,
 * sample-and-hold, or a preset-driven waveshaper, and each path finishes in applyEffects.
 * applyEffects filters when a shift preset is active, runs the optional shapers and mixes in
 * history. Fields keep state between blocks: the dry history, held samples and phases, the level
 * envelope, and preset values that each waveshaper call rewrites.
 */
package com.selrorix.ui;

import com.renmenia.*;
import ru.dalravik.TimeContext;

public final class ToneShaper {
   public FilterBank2 leftFilter;
   public FilterBank2 rightFilter;
   public AudioNode2 settings;
   public AbstractProcessor host;
   public FilterBank2 leftShaper;
   public FilterBank2 rightShaper;
   public int channels;
   /**
    * Dry copy of the input, one row per channel. It is reallocated from the buffer pool when its
    * row length differs from the block size.
    */
   public float[][] history;
   /**
    * True once history has been zeroed during silence, so consecutive silent blocks skip
    * refilling; cleared whenever real input is copied.
    */
   public boolean hasHistory;
   public EnvelopeState envelope;
   public float[] heldSamples;
   public float[] phases;
   public float threshold;
   public float ratio;
   public float release;
   public boolean hasShift;
   public float bias;
   public float amount;
   public boolean sinusoidal;
   public float drive;
   public Curve curve;

   public void process(float[][] buffers, Signal mix, Signal intensity, ProcessMode mode, ObjectStack stack, ObservableArrayList items, TimeContext context) {
      if (mode == ProcessMode.Off) {
         return;
      }

      // A constant mix of zero means fully dry, so the buffers are left untouched.
      if (mix.constant && mix.value == 0.0F) {
         return;
      }

      boolean silent = false;
      // With no input the envelope can still produce output. Unless its signal is constant zero, a
      // pooled matrix is borrowed and the input is treated as silent.
      if (buffers == null || buffers.length == 0) {
         if (this.envelope.signal.constant && this.envelope.signal.valueAt(0) == 0.0F) {
            return;
         }

         buffers = context.encoding.buffers.acquireMatrix();
         silent = true;
      }

      // Keep a copy of the dry signal for mixing unless the output is fully wet
      if (!mix.constant || !(mix.value >= 1.0F)) {
         int length = buffers[0].length;
         if (this.history == null || this.history[0].length != context.getBlockSize()) {
            this.history = context.encoding.buffers.acquireMatrix();
         }

         if (!silent) {
            // Input that FloatArrayUtils reports as below tolerance counts as silent, and the dry
            // copy is skipped.
            silent = FloatArrayUtils.allBelowToleranceRows(buffers, length, 32);
         }

         if (!silent) {
            System.arraycopy(buffers[0], 0, this.history[0], 0, length);
            if (buffers.length > 1) {
               System.arraycopy(buffers[1], 0, this.history[1], 0, length);
            }
            this.hasHistory = false;
         } else if (!this.hasHistory) {
            FloatArrayUtils.fill(this.history[0], 0.0F);
            FloatArrayUtils.fill(this.history[1], 0.0F);
            this.hasHistory = true;
         }
      }

      // These modes don't use the level follower, so it restarts from zero each block. The shift
      // presets keep it running to track level across blocks.
      if (mode == ProcessMode.SAMPLE_HOLD || mode == ProcessMode.BITCRUSH || mode == ProcessMode.COMPRESS || mode == ProcessMode.SOFT_LIMIT || mode == ProcessMode.HARD_CLIP || mode == ProcessMode.SINUSOIDAL) {
         this.envelope.reset(0.0F);
      }

      if (mode == ProcessMode.BITCRUSH) {
         // One quantization step per block, derived from the intensity at frame 0.
         float step = MathUtils.mapRangeClamped(Float.MIN_VALUE, 0.5F, 0.0F, 1.0F, intensity.valueAt(0), 5.0F);
         if (buffers.length == 1) {
            for(int i = 0; i < buffers[0].length; ++i) {
               float sample = buffers[0][i];
               // Java's remainder keeps the dividend's sign, so samples truncate toward zero. With
               // step 0.25, 0.6 becomes 0.5 and -0.6 becomes -0.5.
               sample -= sample % step;
               buffers[0][i] = sample;
            }
         } else {
            for(int i = 0; i < buffers[0].length; ++i) {
               float sample = buffers[0][i];
               sample -= sample % step;
               buffers[0][i] = sample;
               sample = buffers[1][i];
               sample -= sample % step;
               buffers[1][i] = sample;
            }
         }

         this.applyEffects(buffers, mix, context);
         return;
      } else if (mode == ProcessMode.SAMPLE_HOLD) {
         // Higher intensity gives a lower capture rate, computed once per block from frame 0.
         float rate = (float)MathUtils.interpolateClamped(0.01D, 1.0D, 0.0D, 1.0D, (double)(1.0F - intensity.valueAt(0)), 3.0D);

         for(int channel = 0; channel < MathUtils.minInt(2, buffers.length); ++channel) {
            for(int i = 0; i < buffers[channel].length; ++i) {
               // The phase gains rate per frame and captures a new sample each time it wraps past
               // 1. Rate 0.25 holds each captured value for four frames. Phases and held values
               // carry across blocks, and only the first two channels are processed.
               this.phases[channel] += rate;
               if (this.phases[channel] >= 1.0F) {
                  this.phases[channel] -= 1.0F;
                  this.heldSamples[channel] = buffers[channel][i];
               }

               buffers[channel][i] = this.heldSamples[channel];
            }
         }

         this.applyEffects(buffers, mix, context);
         return;
      } else {
         // Each mode below rewrites the shared preset fields. sinusoidal and drive are reset first
         // so modes that don't set them get the defaults, false and 1.25.
         this.sinusoidal = false;
         this.drive = 1.25F;
         if (mode == ProcessMode.COMPRESS) {
            this.threshold = 0.01F;
            this.ratio = 3.0F;
            this.release = 0.01F;
            this.hasShift = false;
            if (this.channels == 1) {
               this.amount = 0.7F;
            } else {
               this.amount = 0.0F;
            }
         } else if (mode == ProcessMode.SOFT_LIMIT) {
            this.threshold = 0.001F;
            this.ratio = 3.0F;
            this.release = 0.03F;
            this.hasShift = false;
            if (this.channels == 1) {
               this.amount = 0.5F;
            } else {
               this.amount = 0.0F;
            }
         } else if (mode == ProcessMode.SHIFT_FOLD) {
            this.threshold = 0.001F;
            this.ratio = 5.0F;
            this.release = 0.045F;
            this.hasShift = true;
            this.bias = 0.5F;
            if (this.channels == 1) {
               this.amount = 0.4F;
            } else {
               this.amount = 0.0F;
            }

            this.drive = 1.6F;
         } else if (mode == ProcessMode.TAPE) {
            this.threshold = 0.005F;
            this.ratio = 6.0F;
            this.release = 0.1F;
            this.hasShift = true;
            if (this.channels == 1) {
               this.amount = 0.3F;
            } else {
               this.amount = 0.0F;
            }

            this.bias = 0.1F;
            this.drive = 1.8F;
         } else if (mode == ProcessMode.HARD_CLIP) {
            this.threshold = 0.005F;
            this.ratio = 8.0F;
            this.release = 0.5F;
            this.hasShift = false;
            if (this.channels == 1) {
               this.amount = 0.3F;
            } else {
               this.amount = 0.0F;
            }

            this.drive = 2.0F;
         } else if (mode == ProcessMode.SINUSOIDAL) {
            this.threshold = 1.0F;
            this.ratio = 1.0F;
            this.release = 0.06F;
            if (this.channels == 1) {
               this.amount = 0.4F;
            } else {
               this.amount = 0.0F;
            }

            this.sinusoidal = true;
            this.hasShift = false;
            this.drive = 0.125F;
         } else if (mode == ProcessMode.ASYM_SHIFT) {
            this.threshold = 0.001F;
            this.ratio = 4.0F;
            this.release = 0.1F;
            this.hasShift = true;
            if (this.channels == 1) {
               this.amount = 0.4F;
            } else {
               this.amount = 0.0F;
            }

            this.bias = 1.0F;
            this.drive = 1.6F;
         }

         SampleBuffer pooled = (SampleBuffer)SampleBuffer.touchPool.acquire();
         pooled.scheduleCurve(intensity, this.curve, 64);
         // Per-frame gain: the intensity signal shaped through the smoothing curve and rendered
         // from a pooled SampleBuffer.
         Signal gain = pooled.render(stack, items, context);
         float level = 0.0F;
         if (this.hasShift) {
            for(int i = 0; i < buffers[0].length; i += 16) {
               // Level is the mean absolute value of every 16th sample of channel 0, scaled by 3
               // and capped at 1.
               level += Math.abs(buffers[0][i]);
            }

            level /= (float)(buffers[0].length / 16);
            level *= 3.0F;
            level = (float)MathUtils.minDouble(1.0D, (double)level);
            // Small levels are gated to zero. For a 512-frame block averaging 0.02, the level is
            // 0.06 and becomes 0.
            if ((double)level < 0.08D) {
               level = 0.0F;
            }
         }

         Signal shift = null;
         if (this.hasShift) {
            // Shift presets drive the envelope with the gated level, and its signal offsets each
            // sample. Other presets pin the envelope at zero.
            this.envelope.update(level, context.getBlockSize(), context.getChannels(), 0.05F, context);
            shift = this.envelope.signal;
         } else {
            this.envelope.reset(0.0F);
            this.envelope.signal.setValue(0.0F);
         }

         float frequency = 7.33F;
         double phaseScale = 3.141592653589793D * (double)frequency;
         // Normalizing by 1 / sin(pi * 7.33) makes the sinusoidal map send 1 to exactly 1 and -1
         // to -1. A NaN from the division is replaced by 0.
         double normalizer = 1.0D / Math.sin(phaseScale);
         if (Double.isNaN(normalizer)) {
            normalizer = 0.0D;
         }

         if (mode == ProcessMode.COMPRESS) {
            for(int channel = 0; channel < MathUtils.minInt(2, buffers.length); ++channel) {
               for(int i = 0; i < buffers[channel].length; ++i) {
                  double sample = (double)(buffers[channel][i] * gain.valueAt(i));
                  double magnitude = Math.abs(sample);
                  // Above the threshold t, magnitude becomes t + e / (e * ratio + 1), which
                  // approaches t + 1 / ratio. With t = 0.01, ratio 3 and magnitude 0.51, e = 0.5
                  // and the result is 0.01 + 0.5 / 2.5 = 0.21. The sign is restored afterwards.
                  if (magnitude > (double)this.threshold) {
                     double excess = magnitude - (double)this.threshold;
                     double divisor = excess * (double)this.ratio + 1.0D;
                     magnitude = (double)this.threshold + excess / divisor;
                     if (Double.isNaN(magnitude)) {
                        magnitude = 0.0D;
                     }
                  }

                  sample = magnitude * (double)(sample > 0.0D ? 1.0F : -1.0F);
                  sample *= (double)this.drive;
                  // Compression alone blends with the unprocessed input: wet = min(1, 2 *
                  // intensity), so intensity 0.25 gives a half-and-half blend.
                  float wet = MathUtils.minFloat(1.0F, intensity.valueAt(i) * 2.0F);
                  buffers[channel][i] = (float)sample * wet + buffers[channel][i] * (1.0F - wet);
               }
            }
         } else {
            for(int channel = 0; channel < MathUtils.minInt(2, buffers.length); ++channel) {
               for(int i = 0; i < buffers[channel].length; ++i) {
                  double sample = (double)(buffers[channel][i] * gain.valueAt(i));
                  if (this.sinusoidal) {
                     sample = Math.sin(phaseScale * sample) * normalizer;
                  }

                  if (this.hasShift) {
                     // The envelope offset is added first. Anything over 0.5 is then folded back
                     // by (sample - 0.5) * 2 * bias. With bias 0.5, 0.9 pins to 0.5; with bias
                     // 1.0, 0.9 reflects to 0.1.
                     sample += 0.5D * (double)this.bias * (double)shift.valueAt(i);
                     if (sample > 0.5D) {
                        sample -= (sample - 0.5D) * (double)this.bias * 2.0D;
                     }
                  }

                  double magnitude = Math.abs(sample);
                  if (magnitude > (double)this.threshold) {
                     double excess = magnitude - (double)this.threshold;
                     double divisor = excess * (double)this.ratio + 1.0D;
                     magnitude = (double)this.threshold + excess / divisor;
                     if (Double.isNaN(magnitude)) {
                        magnitude = 0.0D;
                     }
                  }

                  sample = magnitude * (double)(sample > 0.0D ? 1.0F : -1.0F);
                  sample *= (double)this.drive;
                  float result = (float)sample;
                  buffers[channel][i] = result;
               }
            }
         }

         this.applyEffects(buffers, mix, context);
      }
   }

   /**
    * hasShift isn't reset on the bitcrush and sample-and-hold paths, so there filtering follows
    * whichever preset ran last.
    */
   private void applyEffects(float[][] buffers, Signal mix, TimeContext context) {
      if (this.hasShift) {
         this.leftFilter.process(buffers[0], buffers[0], 0, buffers[0].length, context);
         if (buffers.length > 1) {
            this.rightFilter.process(buffers[1], buffers[1], 0, buffers[0].length, context);
         }
      }

      this.applyShapers(buffers, context);
      this.mixHistory(buffers, mix);
   }

   private void applyShapers(float[][] buffers, TimeContext context) {
      if (this.settings == null) {
         return;
      }

      // Shapers exist only when settings was given, and they run only while its property is
      // non-zero.
      if (this.settings.property.getFloat() != 0.0F) {
         this.leftShaper.process(buffers[0], buffers[0], 0, context.getBlockSize(), context);
         if (buffers.length > 1) {
            this.rightShaper.process(buffers[1], buffers[1], 0, context.getBlockSize(), context);
         }
      }
   }

   private void mixHistory(float[][] buffers, Signal mix) {
      // A constant mix of 1 is fully wet, so history isn't read.
      if (mix.constant && mix.value == 1.0F) {
         return;
      }

      if (mix.constant) {
         float wet = MathUtils.clampFloat(mix.value, 0.0F, 1.0F);
         float dry = 1.0F - wet;

         for(int channel = 0; channel < buffers.length; ++channel) {
            for(int i = 0; i < buffers[channel].length; ++i) {
               buffers[channel][i] = buffers[channel][i] * wet + this.history[channel][i] * dry;
            }
         }
      } else {
         float wet = 0.0F;
         float dry = 0.0F;

         for(int channel = 0; channel < buffers.length; ++channel) {
            for(int i = 0; i < buffers[channel].length; ++i) {
               // The mix amount is sampled once every 32 frames
               if (i % 32 == 0) {
                  wet = MathUtils.clampFloat(mix.valueAt(i), 0.0F, 1.0F);
                  dry = 1.0F - wet;
               }

               buffers[channel][i] = buffers[channel][i] * wet + this.history[channel][i] * dry;
            }
         }
      }
   }

   /**
    * Both filters start with the same gains, and shapers are created only when settings is
    * non-null, which applyShapers relies on. channels starts at 2, which gives each preset its 0
    * amount.
    */
   public ToneShaper(AbstractProcessor host, AudioNode2 settings) {
      this.leftFilter = ProcessorFactory.create(CurveKind.LINEAR);
      this.rightFilter = ProcessorFactory.create(CurveKind.LINEAR);
      this.leftFilter.setGains(0.5F, 15.0F, 0.0F);
      this.rightFilter.setGains(0.5F, 15.0F, 0.0F);
      this.channels = 2;
      this.envelope = new EnvelopeState(0.0F);
      this.heldSamples = new float[]{0.0F, 0.0F};
      this.phases = new float[]{0.0F, 0.0F};
      this.threshold = 0.1F;
      this.ratio = 1.0F;
      this.release = 1.0F;
      this.hasShift = false;
      this.bias = 0.0F;
      this.amount = 0.0F;
      this.sinusoidal = false;
      this.drive = 1.25F;
      this.curve = new SmoothingCurve(this);
      this.history = (float[][])null;
      this.hasHistory = false;
      this.host = host;
      if (settings != null) {
         this.settings = settings;
         this.leftShaper = ProcessorFactory.create(CurveKind.SMOOTH, new BoundFloatProperty(0.7F), settings.parameter, new BoundFloatProperty(1.0F));
         this.rightShaper = ProcessorFactory.create(CurveKind.SMOOTH, new BoundFloatProperty(0.7F), settings.parameter, new BoundFloatProperty(1.0F));
      }

   }
}
