/*
 * Tracks levels at up to 200 chosen frequency bins, using three SpectrumWindow analyses with
 * weights 4, 2 and 1. update feeds the input into each window, picks the bins once per sample
 * rate, and sets dirty and busy. decay then reads the magnitudes at those bins into raw, smooths
 * them into decay and envelope, and clears busy. busy stops update from overwriting window data
 * until decay has run, so the calls must alternate: update, then decay.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.fxml.controllers.IndexController;
import ru.dalravik.TimeContext;

public final class SpectrumAnalyzer {
	/**
	 * Parallel arrays indexed by peak: a scale taken from the window weight, the bin index, the
	 * bin frequency, and which window (0 to 2) to read.
	 */
	public float[] peakScales;
	public int[] peakBins;
	public float[] peakValues;
	public int[] peakWindowIndex;

	public float[][] raw;
	public float[][] decay;
	public boolean busy = false;
	public boolean dirty;

	public double sampleRate = 0.0d;
	public float[][] envelope;
	public int frameCount;
	public SpectrumWindow[][] windows = new SpectrumWindow[3][2];
	public final int channels = 1;
	/**
	 * Holds the index of the last chosen peak, not a count, so the first loop in decay runs
	 * through it inclusively.
	 */
	public int peakCount;
	public int maxBin;

	public SpectrumAnalyzer() {
		this.dirty = true;
		this.frameCount = 0;
	}

	public void decay() {
		if (this.dirty) {
			this.dirty = false;
			if (this.peakWindowIndex != null) {
				for (int j = 0; j < this.channels; j++) {
					for (int i = 0; i <= this.peakCount; i++) {
						this.raw[j][i] = ((float) this.windows[this.peakWindowIndex[i]][j].magnitudeAt(this.peakBins[i])) * this.peakScales[i];
					}
				}
			}
			for (int i2 = 0; i2 < this.channels; i2++) {
				if (this.raw == null) {
					break;
				}
				float[] raw_j = this.raw[i2];
				float[] decay_j = this.decay[i2];
				float[] envelope_j = this.envelope[i2];
				for (int k = 0; k < this.peakCount; k++) {
					float new_mag = raw_j[k];
					// decay halves its previous value and adds raw / 1.5. A steady raw of 1.5
					// settles at 2, since 2 / 2 + 1 = 2.
					decay_j[k] = decay_j[k] / 2.0f;
					decay_j[k] = decay_j[k] + (new_mag / 1.5f);
					if (new_mag > envelope_j[k]) {
						envelope_j[k] = new_mag;
					} else {
						// The envelope jumps up to any higher raw value and otherwise falls 3% per
						// call: 1.0, 0.97, 0.9409.
						envelope_j[k] = envelope_j[k] * 0.97f;
					}
				}
			}
			this.busy = false;
		}
	}

	public void update(float[][] inputBuffer, double sampleRate, int sampleCount, boolean enabled, TimeContext context) {
		if (enabled) {
			if (inputBuffer != null) {
				if (!this.busy) {
					this.busy = true;
					// Windows are rebuilt when missing or when the sample rate changes. Both
					// channel columns are created, but with channels at 1 only column 0 is
					// processed below.
					if (this.windows[0][0] == null || ((double)this.windows[0][0].sampleRate) != sampleRate) {
						this.windows[0][0] = new SpectrumWindow(sampleRate, 4.0f);
						this.windows[0][1] = new SpectrumWindow(sampleRate, 4.0f);
						this.windows[1][0] = new SpectrumWindow(sampleRate, 2.0f);
						this.windows[1][1] = new SpectrumWindow(sampleRate, 2.0f);
						this.windows[2][0] = new SpectrumWindow(sampleRate, 1.0f);
						this.windows[2][1] = new SpectrumWindow(sampleRate, 1.0f);
						AppLog.logError(IndexController.decode(""));
					}
					for (int channel = 0; channel < this.channels; channel++) {
						this.windows[0][channel].setup(sampleCount);
						this.windows[1][channel].setup(sampleCount);
						this.windows[2][channel].setup(sampleCount);
						this.windows[0][channel].process(inputBuffer, context);
						this.windows[1][channel].process(inputBuffer, context);
						this.windows[2][channel].process(inputBuffer, context);
						this.windows[0][channel].applyWindow();
						this.windows[1][channel].applyWindow();
						this.windows[2][channel].applyWindow();
					}
					if (this.peakValues == null || sampleRate != this.sampleRate) {
						AppLog.logError(RandomParams.decode(""));
						this.sampleRate = sampleRate;
						this.peakValues = new float[200];
						this.peakWindowIndex = new int[200];
						this.peakBins = new int[200];
						// Nyquist frequency divided by block size, truncated: 44100 Hz and 1024
						// samples give 22050 / 1024 = 21.
						this.maxBin = (int) ((sampleRate * 0.5d) / ((double) sampleCount));
						this.envelope = new float[2][200];
						this.peakScales = new float[200];
						// Picks bins at least 5% apart, moving to the next window once its frequency limit is reached
						float threshold = 10.0f;
						int windowIndex = 0;
						int[] windowLimits = new int[]{1000, 4000, 20000};
						int index = 0;
						while (windowIndex < 3) {
							SpectrumWindow window = this.windows[windowIndex][0];
							// coefficients hold each bin's frequency in Hz. At 44100 Hz, 1024
							// samples and weight 4 the spacing is about 10.77 Hz, so bin 1 passes
							// the 10 Hz start and the threshold rises to about 11.3 Hz. After a
							// window's limit is reached, the scan restarts at bin 0 of the next
							// window, carrying the threshold over.
							for (int i = 0; i < sampleCount; i++) {
								float value = window.coefficients[i];
								if (!(value < threshold)) {
									if (!(value < ((float) windowLimits[windowIndex]))) {
										windowIndex++;
										break;
									}
									this.peakValues[index] = value;
									this.peakWindowIndex[index] = windowIndex;
									this.peakBins[index] = i;
									threshold = value * 1.05f;
									this.peakScales[index] = window.weight;
									this.peakCount = index;
									index++;
								}
							}
						}
						AppLog.logError(IndexController.decode("") + this.peakCount);
					}
					// raw and decay are sized by block length and reallocated when it changes,
					// which also resets the smoothing state.
					if (this.raw == null || this.raw[0].length != sampleCount) {
						this.decay = new float[2][sampleCount];
						this.raw = new float[2][sampleCount];
					}
					// Tells decay that fresh window data is ready; busy stays set until decay
					// clears it.
					this.dirty = true;
				}
			}
		}
	}

	/**
	 * Console routine that prints index-tagged values from a 1024-entry array and from a
	 * SpectrumWindow built at 44100 Hz with weight 1.
	 */
	public static void main(String[] paramArrayOfString)
	{
		int n = 1024;
		float[] coef = new float[n];
		double sampleRate = 44100.0D;
		double weight = 1.0D;
		double start = 0.5D;
		double cutoff = 1000.0D;
		double bandwidth = 2000.0D;
		double amp = 0.0D;
		double offset = 135.0D;
		double tilt = 0.0D;

		SpectrumWindow spectrumWindow = new SpectrumWindow(sampleRate, (float)weight);
		for (int i = 0; i < coef.length; i++) {
			System.out.println(i + RandomParams.decode("") + coef[i]);
		}
		System.out.println(IndexController.decode(""));
		for (int i = 0; i < coef.length; i++) {
			double df = spectrumWindow.scaledFrequency(i);
			double magnitude = spectrumWindow.magnitudeAt(i);
			System.out.println(i + RandomParams.decode("") + df + IndexController.decode("") + magnitude);
		}
	}
}
