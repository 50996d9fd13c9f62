/*
 * Mixes delayed copies of the input back into the block for up to six voices. process keeps a
 * history of level-scaled input blocks, about one second deep (sampleRate / bufferSize + 1
 * blocks). Each voice's generator renders a buffer into VoiceState. synthesize then slews each
 * voice's two read positions toward targets built from that buffer, the amount curve and a step
 * index, and reads the history with linear interpolation. Results are added into the dry pool and
 * the history block. The dirty flag, set by markDirty, makes the next process call release the
 * history and reset every voice's read position. frameCount counts blocks whose scratch is quiet
 * and, above 15, lets process return early.
 */
package com.selrorix.ui;

public final class SpectrumEngine {
	public ru.dalravik.DefaultConfig lastCurve;
	public CvMode curveType;
	public Signal amountCurve, amountCurveCopy;
	public float offset;
	public float lastAmount = 0;

	public float lastLevel = 0f;
	public float level, scale, inverseLevel;

	public ObservableArrayList detector;
	public float width, centerGain;
	public int frameCount = 0;
	public boolean dirty = true, useDb;

	public ru.dalravik.PerfTimer fft = new ru.dalravik.PerfTimer(ByteBufferInputStream.decode(""), 1000, false);
	/**
	 * One static 0.99 signal is passed to every voice render as its smoothing input.
	 */
	public static Signal smoothingSignal = new Signal(0.99f);

	public CircularBuffer history;
	/**
	 * There are six slots and process indexes them by voice, so voices above 6 would go out of
	 * bounds.
	 */
	public VoiceState[] channels = new VoiceState[]{new VoiceState(), new VoiceState(), new VoiceState(), new VoiceState(), new VoiceState(), new VoiceState()};
	public double[] phase;
	public float[] scratch;

	/**
	 * useDb chooses the gain pair: 0.1..3 or 0.01..600. maxGain then acts as the slew factor in
	 * the linear path of synthesize.
	 */
	public SpectrumEngine(boolean useDb) {
		this.offset = -1;

		this.lowBands = new BiquadFilter2[]{new LowBandFilter(), new LowBandFilter()};
		this.highBands = new BiquadFilter2[]{new SecondOrderFilter(), new SecondOrderFilter()};

		this.frameCount = 0;
		this.detector = new ObservableArrayList();

		this.phase = new double[2];
		this.dirty = true;

		this.useDb = useDb;
		if (this.useDb) {
			this.minGain = 0.1f;
			this.maxGain = 3f;
		} else {
			this.minGain = 0.01f;
			this.maxGain = 600f;
		}

	}

	public void markDirty() {
		this.dirty = true;
	}

	public BiquadFilter2[] highBands;
	public BiquadFilter2[] lowBands;

	/**
	 * For each sample j and voice i, it computes target positions np[0] and np[1], moves
	 * lastSamples toward them, and reads history at that distance behind j, weighting two
	 * neighbouring samples. The result is added to src scaled by scale*lmAdjust and to dst scaled
	 * by masterGain.
	 */
	public void synthesize(BiquadFilter2[] filter, float[][] src, float[][] dst, CircularBuffer hist, int nc, int input, float ratio) {

		float am, mu;
		int r;

		int nextSamples;
		double a;

		am = mu = 0;
		nextSamples = 0;

		double[] np = this.phase;

		int ps = input - 1;
		float[] sample = this.scratch;

		float scale = this.scale;
		// Width is split over the voices; width 0.5 with 2 voices gives 0.25 per voice.
		float masterGain = this.width / nc;

		float maxJump = this.maxGain;

		float ref1 = this.offset;

		boolean useDb = this.useDb;
		CvMode cvType = this.curveType;

		Signal cvY = this.amountCurve;
		Signal cvY2 = this.amountCurveCopy;

		float last1 = this.lastAmount;

		// A constant curve fixes am once per block. Otherwise it is refreshed every 16 samples
		// inside the loop.
		if (cvY.constant) {
			am = MathUtils.clampFloat(cvY.value, 0f, 1f);
			if (!useDb)
				mu = am * -1;
			else
				mu = am * ref1;
		}

		int histSize = hist.size();
		float lmAdjust = 1f;

		// More voices get a smaller share each: 4 voices use 0.55, and 1 voice or more than 6 keep
		// 1.
		if (nc == 2) lmAdjust = 0.80f;
		else if (nc == 3) lmAdjust = 0.65f;
		else if (nc == 4) lmAdjust = 0.55f;
		else if (nc == 5) lmAdjust = 0.50f;
		else if (nc == 6) lmAdjust = 0.45f;

		float[] mixed = new float[2];

		for (int j = 0; j < input; j++) {

			for (int i = 0; i < nc; i++) {

				double[] nextSample = channels[i].lastSamples;

				if (!cvY.constant && j % 16 == 0) {
					am = MathUtils.clampFloat(cvY.valueAt(j), 0f, 1f);

					if (!useDb) {
						mu = am * -1f;
					} else
						mu = am * ref1;
				}

				// In MODULATED mode the step index follows cvY2: once at j 0 when it is constant,
				// or every 16 samples when it is not. Other modes derive it once from lastAmount
				// at j 0.
				if (cvType == CvMode.MODULATED) {
					if (j == 0 && cvY2.constant) {
						if (!useDb) {
							last1 = cvY2.valueAt(j) * 0.013f;
						} else {
							last1 = cvY2.valueAt(j) * 0.7f;
						}
						nextSamples = FloatArrayUtils.toStepIndex(last1, ratio);
					} else if (!cvY2.constant && j % 16 == 0) {
						if (!useDb) {
							last1 = cvY2.valueAt(j) * 0.013f;
						} else {
							last1 = cvY2.valueAt(j) * 0.7f;
						}
						nextSamples = FloatArrayUtils.toStepIndex(last1, ratio);
					}
				} else {
					if (j == 0) {
						nextSamples = FloatArrayUtils.toStepIndex(last1, ratio);
					}
				}

				if (!useDb) {
					a = channels[i].buffer[j] * am * nextSamples;
					np[0] = a + nextSamples;
					np[1] = a * mu + nextSamples;
				} else {
					a = channels[i].buffer[j] * am * nextSamples * (0.1 + channels[i].phase);
					np[0] = a + nextSamples;
					np[1] = a * mu + nextSamples;
				}

				// Double.MIN_VALUE is the sentinel written on a dirty reset, so the first sample
				// jumps straight to the target instead of slewing.
				if (j == 0 && nextSample[0] == Double.MIN_VALUE) {
					nextSample[0] = np[0];
					nextSample[1] = np[1];
				} else {

					for (r = 0; r < 2; r++) {

						// The step is proportional to the gap divided by ratio. With ratio 48000
						// and gap 480, d is 0.01, and the dB path moves 0.05.
						double d = Math.abs(nextSample[r] - np[r]) / ratio;

						if (!useDb) {

							if (np[r] > nextSample[r])
								nextSample[r] += (maxJump * d);
							else nextSample[r] -= (maxJump * d);

						} else {
							if (np[r] > nextSample[r])
								nextSample[r] += (d * 5.0);
							else nextSample[r] -= (d * 5.0);
						}

						// A position of 12.25 gives whole 12 and frac 0.25. frac weights sample
						// 'whole' and 1-frac weights sample whole-1.
						int whole = (int) nextSample[r];

						// fractional part of the read position
						double frac = nextSample[r];
						frac -= (double) (int) frac;

						mixed[r] = 0f;

						// Counting back from j: with input 256, j 0 and whole 10, distance is 266,
						// slot is histSize-2 and the index is 255-10=245. Slots outside the
						// history add nothing.
						int distance = whole + input - j;
						int slot = histSize - 1 - distance / input;

						if ((histSize > slot) && slot >= 0) {
							mixed[r] = (float) (mixed[r] + ((float[][]) hist.get(slot))[r][ps - distance % input] * frac);
						}

						distance = whole - 1 + input - j;
						slot = histSize - 1 - distance / input;

						if ((histSize > slot) && slot >= 0)
							mixed[r] = (float) (mixed[r] + ((float[][]) hist.get(slot))[r][ps - distance % input] * (1.0 - frac));

						if (filter != null)
							mixed[r] = filter[r].process(mixed[r]);
					}
					// Both channels write sample[j], so scratch keeps channel 1's value. This is
					// what process later tests for silence.
					for (r = 0; r < 2; r++) {
						sample[j] = mixed[r] * scale * lmAdjust;
						src[r][j] += sample[j];

						dst[r][j] += mixed[r] * masterGain;
					}
				}

				channels[i].lastSamples = nextSample;
			}

		}

		// Carries the last amount into the next block for non-MODULATED modes.
		this.lastAmount = last1;

	}

	public final float minGain, maxGain;

	/**
	 * Entry point for one block. It is synchronized because it rebuilds history and channel state
	 * that synthesize reads.
	 */
	public synchronized float[][] process(float[][] pool, final ru.dalravik.TimeContext tf, final Signal cv, final float note, final float velo, final float pan, final ru.dalravik.DefaultConfig curve, final Signal cvY, final CvMode cvType, final float cvX, final float SX, final float SY, final int voices, final float staggerSpread) {

		final int ls = tf.getBufferSize();
		final float time = tf.getSampleRate();

		// For example, 48000 / 512 + 1 = 94.75, which becomes 94 blocks.
		final int size = (int) (time / ls + 1.0);

		if (this.history == null || this.history.getCapacity() != size) {
			this.history = new CircularBuffer(new float[size][][]);
			AppLog.log(LcgRandom.decode(""));
		}

		// Returns every stored matrix to the pool before clearing, then sets the sentinel that
		// makes synthesize snap on its first sample.
		if (this.dirty) {
			for (int t = 0; t < this.history.size(); t++)
				tf.encoding.buffers.releaseMatrix((float[][]) this.history.get(t), 7);

			this.history.clear();

			this.dirty = false;

			for (VoiceState l : this.channels)
				l.lastSamples = new double[]{Double.MIN_VALUE, Double.MIN_VALUE};

		}

		float v, staggerVel;
		for (int c = 0; c < voices; c++) {

			// Voice c gets velo + staggerSpread*c/12, clamped to 0..1. Its phase is v^6+v^10, so v
			// 1 gives 2.
			staggerVel = velo + staggerSpread * c / 6.0f * 0.5f;

			v = MathUtils.clampFloat(staggerVel, 0f, 1f);

			this.channels[c].velocity = v;
			this.channels[c].phase = (float) (Math.pow(v, 6.0) + Math.pow(v, 10.0));
		}

		// Generators are rebuilt only when a different curve object arrives, not when the same one
		// changes.
		if (lastCurve != curve) {
			lastCurve = curve;

			for (int r = 0; r < this.channels.length; r++)
				this.channels[r].generator = DspHelper.createProcessor(curve, Constants.GENERATOR_MODE);
		}

		amountCurve = cv;
		curveType = cvType;

		// Outside MODULATED mode, lastAmount is refreshed from cvY at sample 0 every block.
		if (cvType == CvMode.MODULATED) {
			amountCurveCopy = cvY;
		} else {
			this.lastAmount = cvY.valueAt(0);
		}

		final float level = MathUtils.clampFloat(note, 0f, 127f);

		this.centerGain = 0.5f + SX / 2f;
		this.offset = 1 - (Math.max(0.7f, velo) * SY / 127f) * 2f;

		// Linear path, note 10: level ≈0.079 and scale 0.5. dB path, note 80: level 0.8 and
		// inverseLevel 1; note 127 gives level 1 and inverseLevel 0.
		if (!this.useDb) {
			this.level = level / 127;
			this.scale = MathUtils.clampFloat(level / 20, 0f, 1f);
			this.inverseLevel = 1 - this.level;
		} else {
			this.level = MathUtils.minFloat(100f, level) / 100;
			this.inverseLevel = (127 - MathUtils.maxFloat(100f, level)) / 27f;
			this.scale = 1f;
		}

		// scale can only be 0 on the linear path with note 0. The history is then dropped and the
		// input passes through.
		if (this.scale == 0f) {
			for (int t = 0; t < this.history.size(); t++)
				tf.encoding.buffers.releaseMatrix((float[][]) this.history.get(t), 8);

			this.history.clear();
			return pool;
		}

		boolean noFx = false;

		// Without input, it stops after 15 quiet blocks. Otherwise it allocates two buffers and
		// skips the dry copy.
		if (pool == null || pool.length == 0) {
			if (this.frameCount > 15) return pool;

			pool = new float[][]{
					tf.encoding.buffers.acquireFloats(), tf.encoding.buffers.acquireFloats()
			};

			noFx = true;
		} else {
			if (this.frameCount > 15 && this.level == 0f) return pool;
		}

		this.lastLevel = level;

		final float qe = MathUtils.clampFloat(pan, 0f, 1f);

		float[][] dv = tf.encoding.buffers.acquireMatrix();

		int i;

		// dv becomes this block's history entry, holding the input scaled by level.
		if (!noFx) {
			for (i = 0; i < pool.length; i++) {
				FloatArrayUtils.assignSum(dv[i], new float[][]{pool[i]});
				FloatArrayUtils.scale(dv[i], this.level);
			}
		}

		// When full, the oldest block is released before the new one is added, keeping the depth
		// at size.
		if (this.history.size() >= size) {
			tf.encoding.buffers.releaseMatrix((float[][]) this.history.get(0), 9);
			this.history.removeHead();
		}

		this.history.add(dv);

		if (!this.useDb) {
			for (i = 0; i < voices; i++)
				this.channels[i].amplitude = ShapeCurve.apply(this.channels[i].velocity, 1f);
			// Linear mode maps pan 0..1 to width -0.975..0.975; dB mode uses pan directly.
			this.width = (qe - 0.5f) * 1.95f;
		} else {
			for (i = 0; i < voices; i++) {
				this.channels[i].amplitude = ShapeCurve.apply(this.channels[i].velocity, 1f);
			}

			this.width = qe;
		}

		// A one-channel pool is swapped for a fresh matrix. Multichannel dry input is attenuated
		// by inverseLevel.
		if (pool.length == 1) pool = tf.encoding.buffers.acquireMatrix();
		else {
			if (!noFx) FloatArrayUtils.scaleMatrix(pool, this.inverseLevel);
		}

		for (i = 0; i < voices; i++) {
			VoiceState channel = this.channels[i];

			if (channel.buffer == null || channel.buffer.length != ls) {
				channel.buffer = tf.encoding.buffers.acquireFloats();
			}

			channel.generator.render(channel.envelopeState, channel.buffer, ls, BufferPool.signalFor(channel.amplitude, this.detector), smoothingSignal, 0, null, null, 0.0, false, 1f, Signal.DEFAULT, true, null, tf);
		}

		if (this.scratch == null || this.scratch.length != ls)
			this.scratch = tf.encoding.buffers.acquireFloats();

		this.frameCount++;

		if (pool.length > 0) {

			try {
				BiquadFilter2[] filter = null;

				// Only dB mode filters: cvX below 64 uses the low pair, above 64 the high pair,
				// and exactly 64 none.
				if (this.useDb) {
					if (cvX < 64f) {
						float coeff = (float) FrequencyScale.toFrequency(0.5f + cvX * 0.5f / 64f) * 1.2f;

						this.lowBands[0].configure(coeff, 1f, centerGain, tf);
						this.lowBands[1].configure(coeff, 1f, centerGain, tf);

						filter = this.lowBands;

					} else if (cvX > 64f) {
						float coeff = (float) FrequencyScale.toFrequency((cvX - 64f) * 0.7f / 64f);

						this.highBands[0].configure(coeff, 1f, centerGain, tf);
						this.highBands[1].configure(coeff, 1f, centerGain, tf);

						filter = this.highBands;

					}
				}

				synthesize(filter, pool, dv, this.history, voices, ls, time);

				// Any audible scratch sample resets frameCount, so the early return needs 16
				// consecutive quiet blocks.
				if (!FloatArrayUtils.allBelowTolerance(this.scratch, ls, 16))
					this.frameCount = 0;

			} catch (Exception ex) {

				// On any failure the history is released and cleared, so the next block starts
				// from an empty delay line.
				AppLog.logError(ByteBufferInputStream.decode(""));

				for (int t = 0; t < this.history.size(); t++)
					tf.encoding.buffers.releaseMatrix((float[][]) this.history.get(t), 10);

				this.history.clear();

				ex.printStackTrace();
			}

		}

		// The detector list filled for the voice renders is recycled once per block.
		BufferPool.recycle(this.detector);

		return pool;
	}
}
