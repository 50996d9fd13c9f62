/*
 * Renders one oscillator voice into outData between from and to. It advances the inherited state's
 * running value (cookie) through state.process and pushes the output toward 1-ah or -1 under a
 * slope limit set by limitDeltaFloat. Higher frequencies take more sub-steps per sample with a
 * tighter limit. Above 1400 a sine approximation is blended in and the amplitude is rolled off.
 * The running value is written back only when frontier is set.
 */
package com.selrorix.ui;

import ru.dalravik.TimeContext;

public final class SynthVoiceRenderer extends FilterProcessor
{
	/**
	 * Kept across render calls, so slope limiting carries on from the end of the previous buffer.
	 */
	public float lastOutput = 0;
	
	public SineApproximator processor;
	
	public SynthVoiceRenderer(final Constants tuner)
	{
		super(tuner);
		
		processor = new SineApproximator();
	}
	
	@Override()
	public void render(final WrappedValue state, float[] outData, int to, final Signal freqRange, final Signal ntSamples, int from, final boolean[] samples, final boolean[] eval, double period, boolean adjacent, float dataLimit, final Signal dataOffset, boolean frontier, final Signal powTune, final TimeContext context)
	{
		// When this flag is set, the whole array is zeroed (not only from..to) and the method
		// returns before any state is touched.
		if(DspHelper.initialized)
		{
			FloatArrayUtils.fill(outData, 0);
			return;
		}
		
		double cookie = state.getValue();
		
		final boolean fastRamp = context.getSampleRate() >= 88200.0F;
		// Base slope limit for limitDeltaFloat: 0.33 at 88200 Hz or more, otherwise 0.66.
		final float boostSign = fastRamp ? 0.33F : 0.66F;
		
		final float step   = FloatArrayUtils.twoOver(context.getSampleRate());
		context.getSampleRate();
		
		this.state.init(eval, step, freqRange, dataLimit, powTune, state);
		
		// When the helper handles the block, render returns before the loop and before the
		// frontier write-back.
		if(DspHelper.processIfSilent(outData, from, to, ntSamples, freqRange, state, this.state, frontier, adjacent, cookie, period))
		{
			return;
		}
		
		// fastMode depends on 2/step, where step comes from twoOver of the sample rate.
		final boolean fastMode = 2F / step > 48000; 
		
		final float saturationStart    = 1400f;
		final float saturationWidth    = 13000f;

        float saturationFactor = 1.0f;
		
		final boolean direct = freqRange.constant;
		
		if(freqRange.constant)
		{
			if(freqRange.value > saturationStart)
			{
				// Applies only to a constant frequency. For example, 7900 gives 1 - 6500/13000 =
				// 0.5. At 14400 and above the factor reaches 0.
				saturationFactor = Math.max(0, 1.0f - ((freqRange.value - saturationStart) / saturationWidth));
			}
		}
		
		final float vStart = 1400f;
		final float vWidth = 4000f;
		final float vEnd = vStart + vWidth;
		final float vRelWidth = vWidth;
		
		float vFactor = 0;
        boolean gatedMode = true;
        boolean vFilter = false;
		
		if(freqRange.constant)
		{
			gatedMode = true;
			
			if(freqRange.value > vStart)
			{
				// Square-root blend amount for a constant frequency. For example, 2400 gives
				// sqrt(1000/4000) = 0.5. From 5400 up it is 1.
				vFactor = (float) Math.pow(Math.min(1, (freqRange.value - vStart)/vRelWidth), 1D/2D);
				vFilter = true;
			}
			
		}
		else
		{
			// A changing frequency instead gets a linear blend computed per sample inside the
			// loop.
			vFilter = true;
			gatedMode = false;
		}
		
		float y = 0;
		float factor = 0;
        boolean bypass = false;
        float ah = 0;

        double value = 0;

        float lastStep = 0;
		
		for(int i=from;i<to;++i)
		{
			value = this.state.levelAt(i);
			
			// Bypass, offset and frequency are sampled only at indices divisible by 8, counted
			// from zero rather than from from, and reused for the samples in between.
			if(i % 8 == 0)
			{
				bypass = ntSamples.valueAt(i) == 0 && adjacent;
				ah = dataOffset.valueAt(i);
				factor = freqRange.valueAt(i);
			}

			
			float nextValue = 0;
			
			// When bypassing, the state still advances but nothing is written to outData for this
			// sample.
			if(bypass)
			{
				cookie = this.state.process(i, cookie, value, period, state);
			}
			else
			{
				// The branch is chosen by frequency. Below 200 (800 in fastMode), one step with
				// limit 2*boostSign. Below 800 (2000 fast), 2 sub-steps. Below 900, or any higher
				// value in fastMode, 4 sub-steps. Below 1000, 16 sub-steps. Below 5400, 32
				// sub-steps. Above that, one step with limit 2*boostSign.
				if(factor < 200F || (fastMode && factor < 800F) || (cookie + value < 1 && lastStep == (cookie + value > -ah ? +1f*(1-ah) : -1F)))
				{
					cookie = this.state.process(i, cookie, value, period, state);
					
					// The target is 1-ah when the state's step exceeds -ah, and -1 otherwise.
					lastStep = state.step > -ah ? +1f*(1-ah) : -1F;

					
					nextValue = MathUtils.limitDeltaFloat(lastOutput, lastStep, 2*boostSign);
					lastOutput = nextValue;
					
				}
				else if(factor < 800F || (fastMode && factor < 2000F))
				{
					y = 2;

					
					// value is split by y, so the sub-steps together advance the state as far as
					// one full step. Only the last sub-step's output is kept.
					for(int dv=0; dv< y; ++dv)
					{
						cookie = this.state.process(i, cookie, value/y, period, state);
						lastStep = state.step > -ah ? +1f*(1-ah) : -1F;
						
						lastOutput = MathUtils.limitDeltaFloat(lastOutput, lastStep, boostSign);
						nextValue = lastOutput;
					}
					
				}
				
				else if (factor < 900F || fastMode)
				{
					y = 4;

					
					for(int dv=0; dv< y; ++dv)
					{
						cookie = this.state.process(i, cookie, value/y, period, state);
						lastStep = state.step > -ah ? +1f*(1-ah) : -1F;
						lastOutput = MathUtils.limitDeltaFloat(lastOutput, lastStep, boostSign/2);
						nextValue = lastOutput;
					}

				}
				else if(factor < 1000F)
				{
					y = 16;

					
					for(int dv=0; dv< y; ++dv)
					{
						cookie = this.state.process(i, cookie, value/y, period, state);
						lastStep  = state.step > -ah ? +1f*(1-ah) : -1F;
						lastOutput = MathUtils.limitDeltaFloat(lastOutput, lastStep, boostSign/8);
						nextValue = lastOutput;
					}
				}
				else if(factor < (vEnd))
				{
					y = 32;

					
					for(int dv=0; dv< y; ++dv)
					{
						cookie = this.state.process(i, cookie, value/y, period, state);
						lastStep = state.step > -ah ? +1f*(1-ah) : -1F;

						lastOutput = MathUtils.limitDeltaFloat(lastOutput, lastStep, boostSign/16);
						nextValue = lastOutput;
					}
				}
				else
				{
					cookie = this.state.process(i, cookie, value, period, state);
					lastStep = state.step > -ah ? +1f*(1-ah) : -1F;

					lastOutput = MathUtils.limitDeltaFloat(lastOutput, lastStep, 2*boostSign);
					nextValue = lastOutput;
				}
				
				
				// With a constant frequency the precomputed vFactor is used. Otherwise it is
				// linear per sample, for example 3400 gives 0.5, and the blend is skipped at or
				// below 1400.
				if(vFilter)
				{
					if(gatedMode)
					{
						nextValue = processor.approximate(state.step) * vFactor + nextValue * (1 - vFactor);
					}
					else 
					{
						if(factor > vStart)
						{
							vFactor = (float) Math.min(1, (factor - vStart)  / (vRelWidth));
							
							nextValue = processor.approximate(state.step) * vFactor + nextValue * (1 - vFactor);
						}
					}
				}
				
				nextValue = this.state.shape(nextValue);
				// Shaped output is scaled by the ntSamples amplitude before the high-frequency
				// roll-off.
				nextValue *= ntSamples.valueAt(i);
				
				if(direct)
				{
					nextValue = saturationFactor * nextValue;
				}
				else if(factor > saturationStart)
				{
					nextValue = Math.max(0, 1.0f - ((factor - saturationStart) / saturationWidth  )) * nextValue;
				}
				
				// adjacent mixes into existing buffer contents; otherwise the sample is
				// overwritten.
				if(adjacent)
				{
					outData[i] += nextValue;
				}
				else
				{
					outData[i]  = nextValue;
				}
			}
		}
		
		// Only a frontier call stores the running value and the step back into the state for the
		// next buffer.
		if(frontier)
		{
			state.setWrapped(cookie);
			state.currentValue = state.step;
		}
		
	}

}
