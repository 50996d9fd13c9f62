/*
 * Circular delay line that processes float blocks one sample at a time. Each sample reads the
 * value stored length samples earlier, outputs that delayed value minus the input, and stores the
 * input plus the delayed value times feedback. writePos keeps the position between calls, so
 * consecutive blocks continue one stream. The two process overloads differ only in writing in
 * place or into a separate array.
 */
package com.selrorix.ui;

public final class DelayLine2
{
	private final float[] buffer;
	/**
	 * This public field is the wrap point, so it must stay between 1 and the buffer size; with
	 * zero the first buffer read fails.
	 */
	public int length;

	private int writePos = 0;
	public float delayed;
	public float sample;
	private float feedback = 0.5f;

	public DelayLine2(int length)
	{
		buffer = new float[length];
		this.length = length;
	}

	public void setFeedback(float feedback)
	{
		this.feedback = feedback;
	}

    public void process(float[] signal)
	{
		final int len = signal.length;
		final int length = this.length;
		int ptr = writePos;

        for (int i = 0; i < len; i++)
		{
			// get data from buffer
			delayed = buffer[ptr];
			sample = signal[i];

			// write to output
			signal[i] = delayed - sample;

			// write to buffer
			buffer[ptr] = sample + delayed * feedback;

			// increment
			ptr++;
			if (ptr == length) ptr = 0;
        }

		writePos = ptr;
	}

	// Decodes a string by XOR with two alternating keys, from the last char backwards
	public static String decode(Object encoded)
	{
		int unusedKey = (2 ^ 5) << 3 ^ (2 ^ 5);
		String text = (String) encoded;
		encoded = text;
		int length = text.length();
		char[] chars = new char[length];
		int secondKey = 4 << 4;
		int pos;
		int next = pos = length - 1;
		int firstKey = 3 << 3 ^ 4;
		for (; next >= 0; next = pos)
		{
			int index = pos;
			char c = ((String) encoded).charAt(index);
			pos--;
			chars[index] = (char) (c ^ firstKey);
			if (pos < 0)
			{
				break;
			}
			int index2 = pos;
			pos--;
			chars[index2] = (char) (((String) encoded).charAt(index2) ^ secondKey);
		}
		return new String(chars);
	}

    /**
     * output must be at least as long as signal, or the loop writes past its end.
     */
    public void process(float[] signal, float[] output)
	{
		final int len = signal.length;
		final int length = this.length;
		int ptr = writePos;

        for (int i = 0; i < len; i++)
		{
			// get data from buffer
			delayed = buffer[ptr];
			sample = signal[i];

			// write to output
			output[i] = delayed - sample;

			// write to buffer
			buffer[ptr] = sample + delayed * feedback;

			// increment
			ptr++;
			if (ptr == length) ptr = 0;
        }

		writePos = ptr;
	}

	public static String text(String s) {
		return s;
	}
}
