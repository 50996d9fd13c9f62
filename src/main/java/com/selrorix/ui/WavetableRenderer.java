/*
 * Wavetable oscillator. The constructor picks a table set by mode from the WaveTableBank. render
 * reads two adjacent tables with linear interpolation and crossfades them by where param1's
 * frequency falls within its octave band. Frequency and gain are refreshed every 16 samples and
 * band weights every 32. Output is shaped by the filter state, faded above fadeStart, scaled by
 * param2's value and added or written into out; commit stores the final phase.
 */
package com.selrorix.ui;

import ru.dalravik.TimeContext;

/**
 * Oscillator (wavetable) implementation
 */
public final class WavetableRenderer extends FilterProcessor
{
	public PyramidSmoother waveData;
	private float[][] tables;
	/**
	 * Bands are octaves of this value: below 1046 the first two tables blend, then band 0 runs up
	 * to 2092, band 1 to 4184, band 2 to 8368, and band 3 covers everything above.
	 */
	private static float pitchLimit = 1046.0f;
	private static float baseFrequency = 130.81267f; // C3
	public static float fadeStart = 1400f;
    public static float fadeEnd = 13000f;

    public WavetableRenderer(int mode, Constants config)
	{
		super(config);
        waveData = WaveTableBank.getInstance().tablesByIndex.get(mode);

		// Indexes 0 and 1 serve frequencies below pitchLimit, and band n reads indexes n+1 and
		// n+2.
		tables = new float[][]{waveData.input, waveData.level2, waveData.level3, waveData.level4, waveData.level5, waveData.level6, waveData.level7};
	}

	@Override
	public void render(WrappedValue wrapped, float[] out, int end, Signal param1, Signal param2, int start,
			boolean[] gateFlags1, boolean[] gates, double baseCoeff, boolean additive, float level, Signal cutoffSignal, boolean commit, Signal param3,
			TimeContext timeContext)
	{
		if (DspHelper.initialized)
		{
			FloatArrayUtils.fill(out, 0f);
			return;
		}
        double previousRaw = wrapped.getValue();
		FilterState filter = state;
		float sampleRate = timeContext.getSampleRate();
		float invSampleRate = FloatArrayUtils.twoOver(sampleRate);
		timeContext.getSampleRate();
		filter.init(gates, invSampleRate, param1, level, param3, wrapped);

		// Fast path
		if (DspHelper.processIfSilent(out, start, end, param2, param1, wrapped, filter, commit, additive, previousRaw, baseCoeff))
		{
			return;
		}

		// Slow path
		boolean fadeActive = false;
		float globalFadeFactor = 1f;

		// Global fade
        if (param1.constant)
		{
			fadeActive = true;
			if (param1.value > fadeStart)
			{
                // The slope divides by fadeEnd, not by the span above fadeStart: 7900 gives 1 -
                // 6500/13000 = 0.5, and the factor reaches 0 at 14400.
                globalFadeFactor = Math.max(0f, 1f - ((param1.value - fadeStart) / fadeEnd));
			}
		}

		// Incoming wavetable data
		float[] t1 = waveData.input;
		float[] t2 = waveData.level2;
		int t1Length = t1.length;
		int t2Length = t2.length;

        // This uses the first sample and is refreshed later only when param1 is not constant,
        // always from index 0.
        float duration = Math.max(0f, 1f - (param1.valueAt(0) - fadeStart) / fadeEnd);
		float outputValue;
		double coeff = 0f;
		boolean useFade = false;
		float fadeCandidate = 0f;
		float freq = param1.valueAt(0);

		// Determine pitch
		int tableIndex;
        if (freq < pitchLimit * 2)
		{
			tableIndex = 0;
        }
        else if (freq < pitchLimit * 4)
		{
			tableIndex = 1;
        }
        else if (freq < pitchLimit * 8)
		{
			tableIndex = 2;
		} else
		{
			tableIndex = 3;
		}

		float basePitch = (float) Math.pow(2, tableIndex) * pitchLimit;
		float pitchBetween = MathUtils.powerLerpFloat(basePitch, basePitch * 2, freq, 2);
		// pitchBetween weights the upper table and aff the lower one, so the two always sum to 1.
		float aff = 1f - pitchBetween;

		float[] wave1 = tables[1 + tableIndex];
		float[] wave2 = tables[2 + tableIndex];
		double t;
        int count = 8 - start % 8;

		for (int i = start; i < end; i++)
		{
			coeff = filter.levelAt(i);

			// Don't recalculate factor on each step
			if (i % 16 == 0)
			{
				freq = param1.valueAt(i);
                // Muting needs a gain of exactly 0 in additive mode, where leaving out[i]
                // untouched equals adding zero.
                useFade = param2.valueAt(i) == 0 && additive;
			    fadeCandidate = param2.valueAt(i);
				if (!param1.constant)
				{
					duration = Math.max(0f, 1f - (param1.valueAt(0) - fadeStart) / fadeEnd);
				}

				// Below base note
                if (freq < pitchLimit)
				{
					// Band weights keep their values from the last multiple of 32, so they can lag
					// behind a frequency read at an odd multiple of 16.
					if (i % 32 == 0)
					{
                        pitchBetween = MathUtils.powerLerpFloat(baseFrequency, pitchLimit, freq, 2);
						aff = 1f - pitchBetween;
					}
				} else
				{
					if (i % 32 == 0)
					{
                        if (freq < pitchLimit * 2)
						{
							tableIndex = 0;
                        } else if (freq < pitchLimit * 4)
						{
							tableIndex = 1;
                        } else if (freq < pitchLimit * 8)
						{
							tableIndex = 2;
						} else
						{
							tableIndex = 3;
						}

                        float levelPitch = (float) Math.pow(2, tableIndex) * pitchLimit;
						wave1 = tables[1 + tableIndex];
						wave2 = tables[2 + tableIndex];
                        pitchBetween = MathUtils.powerLerpFloat(levelPitch, levelPitch * 2, freq, 2);
						aff = 1f - pitchBetween;
					}
				}
			}

			// Mute instantly
			if (useFade)
			{
				// The phase still advances while muted, so the waveform continues in step when the
				// gain returns.
				previousRaw = filter.process(i, previousRaw, coeff, baseCoeff, wrapped);
			}
			else
			{
				previousRaw = filter.process(i, previousRaw, coeff, baseCoeff, wrapped);
				outputValue = 0f;

                if (freq < pitchLimit)
				{
					// Render low notes
                    t = (wrapped.step + 1.0) / 2.0;
					double sampilePos = t * t1Length;
					int s1 = (int)sampilePos;
					// Example: with 2048 entries, position 1024.25 gives rem 0.75, mixing 0.75 of
					// t1[1024] with 0.25 of t1[1025]; the modulo wraps the last entry's neighbour
					// to index 0.
					float rem = (float)(1 - (sampilePos - (int)sampilePos));
					outputValue += (t1[s1] * rem + t1[(s1 + 1) % t1Length] * (1 - rem)) * aff;

					sampilePos = t * t2Length;
					s1 = (int)sampilePos;
					rem = (float)(1 - (sampilePos - (int)sampilePos));
					outputValue += (t2[s1] * rem + t2[(s1 + 1) % t2Length] * (1 - rem)) * pitchBetween;
                }
                else
				{
					// Render high notes
                    t = (wrapped.step + 1.0) / 2.0;
					double sampilePos = t * wave1.length;
					int s1 = (int)sampilePos;
					float rem = (float)(1 - (sampilePos - (int)sampilePos));
					outputValue += (wave1[s1] * rem + wave1[(s1 + 1) % wave1.length] * (1 - rem)) * aff;

					sampilePos = t * wave2.length;
					s1 = (int)sampilePos;
					rem = (float)(1 - (sampilePos - (int)sampilePos));
					outputValue += (wave2[s1] * rem + wave2[(s1 + 1) % wave2.length] * (1 - rem)) * pitchBetween;
				}

				outputValue = filter.shape(outputValue);

				// Linear fade
				if (fadeActive)
				{
					// A constant pitch uses the factor computed before the loop, which stays 1 at
					// or below fadeStart.
					outputValue *= globalFadeFactor;
				}
				else
				{
					// Fade out high notes
                    if (freq > fadeStart)
					{
						outputValue *= duration;
					}
				}

                // param2's value, read every 16 samples, acts as the output gain.
                outputValue *= fadeCandidate;

				if (additive)
				{
					out[i] += outputValue;
				}
				else
				{
					out[i] = outputValue;
				}
            }
        }
		if (commit)
		{
			wrapped.setWrapped(previousRaw);
			wrapped.currentValue = wrapped.step;
		}
	}
}
