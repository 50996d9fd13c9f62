/*
 * Declares encoding adjustable inputs to a file at a quality and sample rate, reading settings for
 * a device, and estimating output size with or without a sample count.
 */
package com.selrorix.ui;

import java.io.File;
import java.io.IOException;

public interface Encoder {

	void encode(Adjustable[] input, float quality, int sampleRate, File result) throws IOException;

	EqualizerSettings readSettings(DeviceInfo dev, File source);

	long estimateSize(int sampleRate, float quality);

	long estimateSize(int sampleRate, int samples, float quality);
}
