/*
 * Renders one block of a modulated delay voice. render scales the incoming stereo block into a
 * newly allocated output block and appends that block to a circular history. applyFilters then
 * reads the history back at a per-sample delay and adds the result into both the input and output
 * arrays. The delay follows a volume signal and either an envelope signal or a fixed level, and it
 * is modulated by the buffer that renderers[0] receives. Paired filters chosen by amount can
 * process the delayed signal. History, delay positions, the quiet-frame count and the last
 * envelope level persist between calls. applyFilters reads fields that render sets, so render must
 * run first.
 */
package com.selrorix.ui;

import static com.selrorix.ui.MathUtils.clampFloat;
import static com.selrorix.ui.MathUtils.maxFloat;
import static com.selrorix.ui.MathUtils.minFloat;

import ru.dalravik.DefaultConfig;
import ru.dalravik.PerfTimer;
import ru.dalravik.TimeContext;

/**
 * Resonator synth voice
 */
final public class ResonatorVoice {
	public PerfTimer recorder = new PerfTimer(
			VoiceStrings.localize(""), 1000, false);
	/** source config */
	public DefaultConfig sourceRate;
	/** volume */
	public Signal volumeEnv;
	/** envelope override case */
	public Signal envelopeOverride;
	/**
	 * Set to 0.5 + pan/2 and passed to both filters when they are configured. Pan 0 gives 0.5 and
	 * pan 1 gives 1.
	 */
	public float midpoint;
	public final int[] indexes = new int[2];
	public final double lastOut[] = new double[2];
	/**
	 * Scratch space reused by applyFilters for the two per-channel target delays.
	 */
	public double workBuffer[] = new double[2];
	public double stateBuf[] = new double[2];
	public boolean needsReset = true;
	public float bandwidth;
	public float offset;
	public float tilt = -1;
	public boolean legacyMode;
	public final float minStep;
	/**
	 * The constructor fixes this at 600 (3 in legacy mode). applyFilters uses it as the slew
	 * factor for the delay position only outside legacy mode, since legacy mode uses 5.
	 */
	public final float ramp;
	public float feedback;
	public float decayAmount;
	public float lastLevel;
	public ObservableArrayList scratch = new ObservableArrayList();
	public BiquadFilter2[] lowFilters = new BiquadFilter2[] {
			new LowBandFilter(), new LowBandFilter() };
	public BiquadFilter2[] highFilters = new BiquadFilter2[] {
			new SecondOrderFilter(), new SecondOrderFilter() };
	public WrappedValue[] resonators = new WrappedValue[] {
			new WrappedValue(-1.0, false),
			new WrappedValue(0.0, false) };
	public EnvelopeMode mode;
	public float pitch;
	public float velocityValue;
	public float gain;
	public FilterProcessor[] renderers = new FilterProcessor[2];
	public float[] lastOutput;
	public float[] smoothBuffer;
	/**
	 * Blocks rendered since lastOutput last failed the tolerance check. Past 15, render returns
	 * early for empty input, or for any input while feedback is zero.
	 */
	public int frameCount = 0;
	public float curveAmount = 0;

	public synchronized float[][] render(float[][] smooth,
			Signal volumeEnv, float velocityValue, float pitch, float width,
			DefaultConfig sourceConfig, Signal envelopeParameter, EnvelopeMode mode,
			float amount, float pan, float brightness, TimeContext rc) {

		// One history slot per block, up to sampleRate/channels + 1. For 44100 Hz and 2 channels
		// that is 22051 blocks. A change of capacity replaces the buffer with an empty one.
		final int historyLength = (int) (rc.sampleRate / rc.channels + 1.0);
		if (historySmoothLevel == null
				|| historySmoothLevel.getCapacity() != historyLength) {
			historySmoothLevel = new CircularBuffer<>(new float[historyLength][][]);
			AppLog.logInfo(SynthSettings.localize(""));
		}

		// initial reset
		if (needsReset) {
			// Returns every stored block to the pool before clearing. Both delay positions go back
			// to the Double.MIN_VALUE marker, so applyFilters seeds them from the first target.
			for (int i = 0; i < historySmoothLevel.size(); i++) {
				rc.encoding.buffers.recycle(
						historySmoothLevel.get(i), 7);
			}
			historySmoothLevel.clear();
			needsReset = false;
			lastSamples = new double[] { Double.MIN_VALUE, Double.MIN_VALUE };
		}

		this.pitch = pitch;
		// Used only by legacy mode. Pitch 1 gives 2, and pitch 0.5 gives about 0.017.
		this.curveAmount = (float) (Math.pow(pitch, 6) + Math.pow(pitch, 10));

		this.volumeEnv = volumeEnv;
		this.mode = mode;

		// In ENVELOPE mode the signal is read inside applyFilters. Otherwise only its value at 0
		// is kept, as a fixed level.
		if (mode == EnvelopeMode.ENVELOPE) {
			this.envelopeOverride = envelopeParameter;
		} else {
			lastLevel = envelopeParameter.valueAt(0);
		}

		velocityValue = clampFloat(velocityValue, 0, 127);

		midpoint = 0.5F + pan / 2;
		// tilt = 1 - 2·max(0.7, pitch)·brightness/127, so pitch 1 with brightness 127 gives -1 and
		// brightness 0 gives 1. Only the legacy stereo spread reads it.
		tilt = 1F - (Math.max(0.7f, pitch) * brightness / 127) * 2f;
		if (!legacyMode) {
			// Feedback rises linearly to 1 at velocity 127, gain saturates at velocity 20, and
			// decay is 1 - feedback. Example: velocity 64 gives feedback about 0.504, gain 1 and
			// decay about 0.496.
			feedback = velocityValue / 127;
			gain = clampFloat(velocityValue / 20, 0, 1f);
			decayAmount = 1 - feedback;
		} else {
			// Feedback reaches 1 at velocity 100. decayAmount is 1 up to velocity 100 and falls to
			// 0 at 127. Gain stays at 1.
			feedback = minFloat(100, velocityValue) / 100;
			decayAmount = (127 - maxFloat(100, velocityValue)) / 27;
			gain = 1;
		}
		// no output gain: drop the history
		if (gain == 0) {
			// Only non-legacy mode at velocity 0 reaches this branch, and the caller's block comes
			// back unchanged.
			for (int i = 0; i < historySmoothLevel.size(); i++) {
				rc.encoding.buffers.recycle(
						historySmoothLevel.get(i), 8);
			}
			historySmoothLevel.clear();
			return smooth;
		}

		float[][] input = smooth;
		boolean smoothInput = false;
		if (smooth == null || smooth.length == 0) {
			// stop once the tail has stayed quiet for more than 15 frames
			if (frameCount > 15) {
				return smooth;
			}

			// Two newly allocated frames stand in for the missing input so the tail keeps
			// rendering. smoothInput keeps them from being copied or scaled.
			input = new float[][] {
					rc.encoding.buffers.allocateFrame(),
					rc.encoding.buffers.allocateFrame() };
			smoothInput = true;
		} else {
			if (frameCount > 15 && feedback == 0) {
				return smooth;
			}
		}

		// The processor is rebuilt only when a different config object arrives, compared by
		// reference.
		if (sourceRate != sourceConfig) {
			this.sourceRate = sourceConfig;
			renderers[0] = DspHelper.createProcessor(sourceConfig, Constants.DEFAULT);
		}
		this.velocityValue = velocityValue;
		width = clampFloat(width, 0, 1);

		float[][] output = rc.encoding.buffers.allocateChannels();

		// copy the input
		if (!smoothInput) {
			for (int i = 0; i < input.length; i++) {
				FloatArrayUtils.assignSum(output[i], new float[][] { input[i] });
				// apply input level
				FloatArrayUtils.scale(output[i], feedback);
			}
		}

		// fixed history
		if (historySmoothLevel.size() >= historyLength) {
			// Recycles and drops the oldest block once the history is full, so it never holds more
			// than historyLength blocks.
			rc.encoding.buffers.recycle(
					historySmoothLevel.get(0), 9);
			historySmoothLevel.removeHead();
		}
		// keep last iteration
		historySmoothLevel.add(output);

		// bandwidth is the same in both modes. Outside legacy mode, width 0 to 1 maps to an offset
		// of -0.975 to 0.975, while legacy mode uses width directly.
		if (!legacyMode) {
			this.bandwidth = CurveShaper.shape(pitch, 1);
			this.offset = (width - 0.5F) * 1.95f;
		} else {
			this.bandwidth = CurveShaper.shape(pitch, 1);
			this.offset = width;

		}

		// A single-channel input is replaced by a fresh channel allocation, and that new array is
		// what render returns. Otherwise a live input is scaled by decayAmount in place.
		if (input.length == 1) {
			input = rc.encoding.buffers.allocateChannels();
		} else if (!smoothInput) {
			FloatArrayUtils.scaleAll(input, decayAmount);
		}

		if (smoothBuffer == null || smoothBuffer.length != rc.channels) {
			smoothBuffer = rc.encoding.buffers.allocateFrame();
		}
		// smoothBuffer goes to the processor here, and applyFilters later reads it per sample as
		// the modulation input.
		renderers[0].render(resonators[0], smoothBuffer, rc.channels,
				BufferPool.acquire(this.bandwidth, this.scratch),
				defaultEnvelope, 0, null, null, 0d, false, 1f,
				Signal.DEFAULT, true, null, rc);

		if (lastOutput == null || lastOutput.length != rc.channels) {
			lastOutput = rc.encoding.buffers.allocateFrame();
		}

		frameCount++;

		if (input.length > 0) {
			try {

				BiquadFilter2[] filters = null;

				// At amount 64, filters stays null and nothing is filtered. Example: amount 32
				// uses FrequencyScale position 0.75 (times 1.2) on the LowBandFilter pair, and
				// amount 96 uses position 0.35 on the SecondOrderFilter pair.
				if (amount < 64) {
					float corner = (float) FrequencyScale
							.toFrequency(0.5F + amount * 0.5F / 64.0F) * 1.2F;

					lowFilters[0].configure(corner, 1f, midpoint, rc);
					lowFilters[1].configure(corner, 1f, midpoint, rc);
					filters = lowFilters;
				} else if (amount > 64) {
					float corner = (float) FrequencyScale
							.toFrequency( (amount - 64) * 0.7F / 64.0F);

					highFilters[0].configure(corner, 1f, midpoint, rc);
					highFilters[1].configure(corner, 1f, midpoint, rc);
					filters = highFilters;

				}

				applyFilters(filters, input, output, lastSamples,
						historySmoothLevel, rc.getBlockSize(), rc.getRate());
				// If lastOutput is not entirely within tolerance, the quiet-frame count restarts
				// at zero.
				if (!FloatArrayUtils.allBelowTolerance(lastOutput, rc.channels, 16)) {
					this.frameCount = 0;
				}
			} catch (Exception e) {
				AppLog.logError(VoiceStrings.localize(""));
				// After a failure the whole history is recycled and cleared, so the next block
				// starts with no tail. The block is still returned.
				for (int i = 0; i < historySmoothLevel.size(); i++) {
					rc.encoding.buffers.recycle(historySmoothLevel.get(i), 10);
				}
				historySmoothLevel.clear();
				e.printStackTrace();
			}
		}
		BufferPool.release(this.scratch);
		return input;
	}

	public static Signal defaultEnvelope = new Signal(0.99f);

	public CircularBuffer<float[][]> historySmoothLevel;
	/**
	 * Double.MIN_VALUE, the smallest positive double, marks a delay position that has not been
	 * seeded yet.
	 */
	public double[] lastSamples = new double[] { Double.MIN_VALUE,
			Double.MIN_VALUE };

	/**
	 * For each sample and each of two channels, moves the delay position toward a target and reads
	 * the history around it. It optionally filters the result, then adds it times gain into
	 * reverbOutput and times offset into smoothLevel. Both arrays need two channels.
	 */
	public void applyFilters(BiquadFilter2[] filters, float[][] reverbOutput,
			float[][] smoothLevel, double[] lastSamples,
			CircularBuffer<float[][]> history, int frames, float dt) {
		float dirtSign = 0;
		int sampleAdv = 0;
		int s = 0;
		float envelope = 0;
		double target[] = workBuffer;

		// prepare workspace
		int maxIndex = frames - 1;
		float[] localSmoothLevel = this.lastOutput;
		float[] zin = this.smoothBuffer;
		float amount = gain;
		float level = this.offset;
		float step = ramp;
		float tilt = this.tilt;
		boolean inLegacy = legacyMode;
		EnvelopeMode mode = this.mode;
		Signal volumeEnv = this.volumeEnv;
		Signal listener = this.envelopeOverride;
		double curve = curveAmount + 0.1;
		float envLevel = lastLevel;
		int hs = history.size();
		// A constant volume signal is read once. Otherwise it is resampled every 16 samples, at n
		// = 0, 16, 32 and so on.
		if (volumeEnv.constant) {
			envelope = clampFloat(volumeEnv.value, 0, 1f);
			if (!inLegacy) {
				// The second channel's modulation is the first's times -envelope outside legacy
				// mode, and times envelope·tilt in legacy mode.
				dirtSign = -1f * envelope;
			} else {
				dirtSign = envelope * tilt;
			}

		}

		for (int n = 0; n < frames; n++) {

			if (!volumeEnv.constant && n % 16 == 0) {
				envelope = clampFloat(volumeEnv.valueAt(n), 0, 1f);
				if (!inLegacy) {
					dirtSign = -1f * envelope;
				} else {
					dirtSign = envelope * tilt;
				}
			}
			// toSampleOffset turns the envelope level, scaled by 0.013 (0.7 in legacy mode), into
			// a base delay in samples. A constant envelope signal is read only at n = 0.
			if (mode == EnvelopeMode.ENVELOPE) {
				if (n == 0 && listener.constant) {
					if (!inLegacy) {
						envLevel = listener.valueAt(n) * 0.013f;
					} else {
						envLevel = listener.valueAt(n) * 0.7f;
					}
					sampleAdv = FloatArrayUtils.toSampleOffset(envLevel, dt);
				} else if (!listener.constant && n % 16 == 0) {
					if (!inLegacy) {
						envLevel = listener.valueAt(n) * 0.013f;
					} else {
						envLevel = listener.valueAt(n) * 0.7f;
					}
					sampleAdv = FloatArrayUtils.toSampleOffset(envLevel, dt);
				}
			} else if (n == 0) {
				sampleAdv = FloatArrayUtils.toSampleOffset(envLevel, dt);
			}
			// delay targets for both channels
			if (!inLegacy) {
				// Example: base delay 100, zin 0.5 and envelope 1 give delta 50, so channel 0
				// targets 150 and channel 1 targets 50.
				double delta = zin[n] * envelope * sampleAdv;
				target[0] = sampleAdv + delta;
				target[1] = sampleAdv + delta * dirtSign;
			} else {
				double delta = zin[n] * envelope * sampleAdv * curve;
				target[0] = sampleAdv + delta;
				target[1] = sampleAdv + delta * dirtSign;
			}
			// The first sample after a reset jumps straight to the targets and writes no output
			// for that sample.
			if (n == 0 && lastSamples[0] == Double.MIN_VALUE) {

				lastSamples[0] = target[0];
				lastSamples[1] = target[1];
			} else {
				for (int chan = 0; chan < 2; chan++) {
					// next step
					double deltaTime = Math.abs(lastSamples[chan] - target[chan])
							/ dt;

					// The position moves toward the target by ramp times the gap divided by dt (5
					// times the gap in legacy mode). It is then clamped at 0.
					if (!inLegacy) {

						if (target[chan] > lastSamples[chan]) {
							lastSamples[chan] += step * deltaTime;
						} else {
							lastSamples[chan] -= step * deltaTime;
						}
					} else if (target[chan] > lastSamples[chan]) {
						lastSamples[chan] += deltaTime * 5;
					} else {
						lastSamples[chan] -= deltaTime * 5;
					}
					if (lastSamples[chan] < 0) {
						lastSamples[chan] = 0;
					}
					// integer and fractional part of the delay
					int rslt = (int) lastSamples[chan];
					double partEvent = lastSamples[chan];
					partEvent -= (int) partEvent;
					float out = 0;

					// read the delayed sample from history, interpolating between neighbours
					try {
						// s counts back from the end of the newest history block, which is the
						// block render just added. Example: frames 256, n 0 and delay 10 give s
						// 266, which picks block hs-2 at sample 255-10 = 245.
						s = rslt + frames - n;
						int index = hs - 1 - s / frames;
						if (hs > index && index >= 0) {
							out += history.get(index)[chan][maxIndex - s % frames]
									* partEvent;
						}

						// The sample at delay rslt-1 takes weight 1 - fraction. Positions outside
						// the history add nothing.
						s = rslt - 1 + frames - n;
						index = hs - 1 - s / frames;
						if (hs > index && index >= 0) {
							out += history.get(index)[chan][maxIndex - s % frames]
									* (1.0 - partEvent);
						}
					} catch (Exception e) {
						AppLog.logError(SynthSettings.localize("") + s
								+ VoiceStrings.localize("")
								+ rslt + SynthSettings.localize("") + partEvent);
						// Rethrown after logging, so render's catch clears the history.
						throw e;
					}
					if (filters != null) {
						out = filters[chan].process(out);
					}
					// lastOutput is shared by both channels, so after the loop it holds channel
					// 1's values. render tests those values for the quiet check.
					localSmoothLevel[n] = out * amount;
					reverbOutput[chan][n] += localSmoothLevel[n];
					// mixing
					smoothLevel[chan][n] += out * level;
				}

			}
		}
		lastLevel = envLevel;
	}

	public void reset() {
		// Only sets a flag. History and delay positions are cleared at the start of the next
		// render call.
		needsReset = true;
	}

	public ResonatorVoice(boolean legacy) {
		super();
		this.legacyMode = legacy;

		if (legacyMode) {
			minStep = 0.1F;
			ramp = 3f;
		} else {
			minStep = 0.01F;
			ramp = 600f;
		}
	}
}
