/*
 * Renders a triangle-shaped oscillator into a float buffer, either adding to the existing samples
 * or replacing them, and attenuates frequencies above a threshold. The per-block state object
 * supplies phase increments, advances the phase through the wrapped value and applies output
 * shaping. Constant low frequencies take a single fast loop. Other cases choose per sample between
 * the folded triangle formula and an average of lookups into the band-limited triangle tables. The
 * phase is stored back into the wrapped value only when updateState is set.
 */
package com.selrorix.ui;

import ru.dalravik.TimeContext;

public final class LoudnessCompensator extends FilterProcessor {
   /**
    * Both rolloff parameters are static and mutable, so a change affects every instance at once.
    */
   public static float rolloffStart = 1400.0F;
   public static float rolloffWidth = 13000.0F;
   /**
    * Seven triangle-table levels in order: index 0 holds level1 and index 6 holds level7.
    */
   public float[][] formantTables;

   public LoudnessCompensator(Constants constants) {
      super(constants);
      this.formantTables = new float[][]{WaveTableBank.getInstance().triangleTable.level1, WaveTableBank.getInstance().triangleTable.level2, WaveTableBank.getInstance().triangleTable.level3, WaveTableBank.getInstance().triangleTable.level4, WaveTableBank.getInstance().triangleTable.level5, WaveTableBank.getInstance().triangleTable.level6, WaveTableBank.getInstance().triangleTable.level7};
   }

   @Override
   public void render(WrappedValue wrapped, float[] output, int end, Signal frequency, Signal amplitude, int start, boolean[] gateFlags, boolean[] resetFlags, double phaseOffset, boolean mix, float modulation, Signal modSignal, boolean updateState, Signal syncSignal, TimeContext time) {
      // When DspHelper.initialized is set, the block is just zeroed and no phase or state is
      // touched.
      if (DspHelper.initialized) {
         FloatArrayUtils.fill(output, 0.0F);
      } else {
         double phase = wrapped.getValue();
         float sampleInterval = FloatArrayUtils.twoOver(time.getSampleRate());
         time.getSampleRate();
         this.state.init(resetFlags, sampleInterval, frequency, modulation, syncSignal, wrapped);
         // If processIfSilent returns true, it has handled the block itself, so no samples are
         // rendered and no phase is written back here.
         if (!DspHelper.processIfSilent(output, start, end, amplitude, frequency, wrapped, this.state, updateState, mix, phase, phaseOffset)) {
            // highRate makes the frequency thresholds below pass, so every sample uses the
            // triangle formula instead of the tables.
            boolean highRate = 2.0F / sampleInterval > 48000.0F;
            float rolloffGain = 1.0F;
            boolean constantFrequency = false;
            if (frequency.constant) {
               constantFrequency = true;
               // gain falls linearly to zero over rolloffWidth above rolloffStart
               if (frequency.value > rolloffStart) {
                  // For example, 2700 Hz gives 1 - 1300/13000 = 0.9, and at 14400 Hz or above the
                  // gain is clamped to 0.
                  rolloffGain = Math.max(0.0F, 1.0F - (frequency.value - rolloffStart) / rolloffWidth);
               }
            }

            float freq = frequency.get(0);
            // The fast path reads the increment once at index 0 and always adds to the output,
            // because mix is true here.
            if (constantFrequency && (freq < 2500.0F || highRate) && mix) {
               double increment = this.state.levelAt(0);

               for(int i = start; i < end; ++i) {
                  boolean silent = amplitude.get(i) == 0.0F;
                  if (silent) {
                     // Silent samples still advance the phase, so the waveform stays continuous
                     // when the amplitude returns.
                     phase = this.state.process(i, phase, increment, phaseOffset, wrapped);
                  } else {
                     phase = this.state.process(i, phase, increment, phaseOffset, wrapped);
                     // The triangle fold traced through: step 0.5 gives 3 % 2 - 1 = 0, so the
                     // sample is 0.5 and becomes 1.0 after doubling; step 0 gives -0.5, so the
                     // sample is 0; step -0.5 gives -1, so the sample is -1.
                     double folded = (wrapped.step + 2.5D) % 2.0D - 1.0D;
                     float sample = (float)(folded >= 0.0D ? 0.5D - folded : 0.5D + folded);
                     sample *= 2.0F;
                     sample = this.state.shape(sample * amplitude.get(i));
                     sample *= rolloffGain;
                     output[i] += sample;
                  }
               }
            } else {
               for(int i = start; i < end; ++i) {
                  double increment = this.state.levelAt(i);
                  // In replace mode a zero amplitude is not treated as silent, so that sample is
                  // still written and overwrites the old content.
                  boolean silent = amplitude.get(i) == 0.0F && mix;
                  if (silent) {
                     phase = this.state.process(i, phase, increment, phaseOffset, wrapped);
                  } else {
                     float sample;
                     freq = frequency.get(i);
                     // From 2500 Hz upward at normal rates the tables replace the formula. Each
                     // frequency band picks one table or two neighbouring ones, and higher bands
                     // use higher-index tables; for example, 3000 Hz uses tables 2 and 3.
                     if (!(freq < 2500.0F) && !highRate) {
                        float[] firstTable;
                        float[] secondTable;
                        if (!(freq < 2000.0F) && !highRate) {
                           if (freq < 2400.0F) {
                              firstTable = this.formantTables[1];
                              secondTable = this.formantTables[2];
                           } else if (freq < 2800.0F) {
                              firstTable = this.formantTables[2];
                              secondTable = this.formantTables[2];
                           } else if (freq < 3100.0F) {
                              firstTable = this.formantTables[2];
                              secondTable = this.formantTables[3];
                           } else if (freq < 3700.0F) {
                              firstTable = this.formantTables[3];
                              secondTable = this.formantTables[3];
                           } else if (freq < 5000.0F) {
                              firstTable = this.formantTables[3];
                              secondTable = this.formantTables[4];
                           } else {
                              firstTable = this.formantTables[4];
                              secondTable = this.formantTables[4];
                           }
                        } else {
                           firstTable = this.formantTables[1];
                           secondTable = this.formantTables[1];
                        }

                        // average of two linearly interpolated table lookups
                        phase = this.state.process(i, phase, increment / 2.0D, phaseOffset, wrapped);
                        // Two half-increment advances add up to one full increment per sample, so
                        // the pitch matches the formula path. position maps step onto the table:
                        // at 10.25, index is 10 and weight is 0.75, which gives 0.75*t[10] +
                        // 0.25*t[11], and the modulo wraps the last index to 0.
                        double position = (wrapped.step + 1.0D) / 2.0D * (double)firstTable.length;
                        int index = (int)position;
                        double weight = 1.0D - (position - (double)index);
                        sample = (float)((double)firstTable[index] * weight + (double)firstTable[(index + 1) % firstTable.length] * (1.0D - weight));
                        phase = this.state.process(i, phase, increment / 2.0D, phaseOffset, wrapped);
                        position = (wrapped.step + 1.0D) / 2.0D * (double)secondTable.length;
                        index = (int)position;
                        weight = 1.0D - (position - (double)index);
                        sample += (float)((double)secondTable[index] * weight + (double)secondTable[(index + 1) % secondTable.length] * (1.0D - weight));
                        sample /= 2.0F;
                     } else {
                        phase = this.state.process(i, phase, increment, phaseOffset, wrapped);
                        double folded = (wrapped.step + 2.5D) % 2.0D - 1.0D;
                        sample = (float)(folded >= 0.0D ? 0.5D - folded : 0.5D + folded);
                        sample *= 2.0F;
                     }

                     float shaped = this.state.shape(sample * amplitude.get(i));
                     // A constant frequency reuses the precomputed gain; otherwise the same linear
                     // rolloff is computed from this sample's frequency.
                     if (constantFrequency) {
                        shaped *= rolloffGain;
                     } else if (freq > rolloffStart) {
                        shaped *= Math.max(0.0F, 1.0F - (freq - rolloffStart) / rolloffWidth);
                     }

                     if (mix) {
                        output[i] += shaped;
                     } else {
                        output[i] = shaped;
                     }
                  }
               }
            }

            // Without updateState the advanced phase is discarded, so the wrapped value keeps its
            // pre-block phase.
            if (updateState) {
               wrapped.setWrapped(phase);
               wrapped.currentValue = wrapped.step;
            }

         }
      }
   }
}
