/*
 * Holds four public numeric range fields beside string helpers: decode rebuilds a string through
 * per-character XOR, while reveal and text return their argument unchanged.
 */
package com.selrorix.ui;

public final class Bounds2
{
	public double precision;
	public double lowerBound;
	public double upperBound;
	public double stepSize;

	// Decodes a string by XOR with two alternating keys, from the last char backwards
	public static String decode(Object encoded)
	{
		int unusedKey = 5 << 3 ^ (2 ^ 5);
		// The argument must be a String, or the cast throws ClassCastException; a null argument
		// throws NullPointerException at length().
		String text = (String) encoded;
		encoded = text;
		int length = text.length();
		char[] chars = new char[length];
		int secondKey = 1 << 3 ^ 2;
		int pos;
		int next = pos = length - 1;
		int firstKey = (3 ^ 5) << 3 ^ 1;
		for (; next >= 0; next = pos)
		{
			int index = pos;
			char c = ((String) encoded).charAt(index);
			pos--;
			// The last character and every second one before it use firstKey, the others
			// secondKey; the break ends an odd-length string after index 0.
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

	public static String reveal(String s) {
		return s;
	}

	public static String text(String s) {
		return s;
	}
}
