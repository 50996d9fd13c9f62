/*
 * Holds an equalizer's band controls, gain and audio format. It also provides static string
 * helpers: decode XORs each character, while label, text and unscramble return their argument
 * unchanged.
 */
package com.selrorix.ui;

import javax.sound.sampled.AudioFormat;

public final class EqualizerSettings
{
	public Adjustable[]	bands;
	public Float			gain;
	public AudioFormat		format;

	public EqualizerSettings(Adjustable[] bands, Float gain, AudioFormat format)
	{
		this.bands = bands;
		this.gain = gain;
		this.format = format;
	}

	// Walks the string from the end, XOR-ing characters with two alternating keys.
	public static String decode(Object obj)
	{
		int k = 5 << 4 ^ (2 ^ 5) << 1;
		// The argument must be a String: any other type fails the cast, and null throws
		// NullPointerException.
		int i = ((String)obj).length();
		char ac[] = new char[i];
		for(int j = i - 1; j >= 0;)
		{
			ac[j] = (char)(((String)obj).charAt(j) ^ 4 ^ (2 ^ 5) << 3);
			// For a string of odd length the loop ends after the first-key step at index 0.
			if(--j < 0)
				break;
			ac[j] = (char)(((String)obj).charAt(j) ^ k);
			j--;
		}

		return new String(ac);
	}

	public static String label(String s) {
		return s;
	}

	public static String text(String s) {
		return s;
	}

	public static String unscramble(String s) {
		return s;
	}
}
