/*
 * Computes single-bin spectral magnitudes of a mono mix of two input channels. setup derives step
 * and scale constants from size times weight, and process sums both channels into a pooled buffer.
 * applyWindow then tapers that buffer, and magnitudeAt evaluates one DFT bin directly, so the
 * calls must follow that order. weight stretches the analysis length, which narrows the bin
 * spacing.
 */
package com.selrorix.ui;

import ru.dalravik.TimeContext;

public final class SpectrumWindow {
	private double angleIncrement = 0.0d;
	private double windowStep = 0.0d;
	private double attackRate = 0.0d;
	private double releaseRate = 0.0d;
	private double cutoffRate = 0.0d;
	private float[] window = null;
	public float weight;
	public float[] coefficients;
	public double sampleRate;

	// XOR-decodes from the end with two alternating keys
	public static String decode(final Object arg) {
		String str = (String) arg;
		int length = str.length();
		char[] chars = new char[length];
		int index = length - 1;
		int firstKey = (3 ^ 5) << 3 ^ (2 ^ 5);
		int secondKey = 4 << 4 ^ (2 ^ 5) << 1;
		int position = index;
		while (position >= 0) {
			int current = index;
			index += -1;
			chars[current] = (char)(str.charAt(current) ^ firstKey);
			if (index < 0) {
				break;
			}
			int next = index;
			chars[next] = (char)(str.charAt(next) ^ secondKey);
			index += -1;
			position = index;
		}
		return new String(chars);
	}

	/**
	 * Direct DFT sum over the whole buffer, costing time linear in its length on every call.
	 * Non-DC bins are scaled by 2 / (size * weight), and bin 0 by 1 / (size * weight).
	 */
	public double magnitudeAt(int i) {
		double a = this.angleIncrement * ((double) i);
		double real = 0.0d;
		double imaginary = 0.0d;
		for (int n = 0; n < this.window.length; n++) {
			real += Math.cos(((double) n) * a) * ((double) this.window[n]);
			imaginary += Math.sin(((double) n) * a) * ((double) this.window[n]);
		}
		double mag = Math.sqrt((real * real) + (imaginary * imaginary));
		if (i != 0) {
			return this.attackRate * mag;
		}
		return this.releaseRate * mag;
	}

	public double scaledFrequency(int i) {
		return this.cutoffRate * ((double) i);
	}

	public SpectrumWindow(double sampleRate, float weight) {
		this.sampleRate = sampleRate;
		this.weight = weight;
	}

	public void process(float[][] d, TimeContext context) {
		if (this.window == null) {
			// The buffer comes from the context pool on the first call and is reused afterwards.
			// Both input rows d[0] and d[1] must exist.
			this.window = context.encoding.buffers.acquireFloats();
		}
		FloatArrayUtils.assignSum(this.window, new float[][]{d[0]});
		FloatArrayUtils.addArrays(this.window, new float[][]{d[1]});
	}

	// Hamming window
	public void applyWindow() {
		for (int n = 0; n < this.window.length; n++) {
			this.window[n] = (float) ((0.54d - (0.46d * Math.cos(this.windowStep * ((double) n)))) * ((double) this.window[n]));
		}
	}

	public void setup(int size) {
		// With 44100 Hz, size 1024 and weight 2 the product is 2048, so cutoffRate, the Hz per
		// bin, is about 21.53.
		double ohdThisIsMagicNumber = ((double) size) * ((double) this.weight);
		this.angleIncrement = 6.283185307179586d / ohdThisIsMagicNumber;
		this.attackRate = 2.0d / ohdThisIsMagicNumber;
		this.releaseRate = 1.0d / ohdThisIsMagicNumber;
		this.cutoffRate = this.sampleRate / ohdThisIsMagicNumber;
		// Divides by size - 1 so the Hamming taper reaches both ends of size samples.
		this.windowStep = 6.283185307179586d / ((double) (size - 1));
		// Coefficients, the frequency of each bin, are rebuilt only when size changes.
		if (this.coefficients == null || this.coefficients.length != size) {
			AppLog.logError(ItemRegistry.decode(""));
			this.coefficients = new float[size];
			for (int n = 0; n < size; n++) {
				this.coefficients[n] = (float) scaledFrequency(n);
			}
		}
	}

	public static String key(String s) {
		return s;
	}

	public static String label(String s) {
		return s;
	}

	public static String text(String s) {
		return s;
	}
}
