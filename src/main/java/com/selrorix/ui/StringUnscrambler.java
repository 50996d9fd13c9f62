/*
 * unscramble XORs each character with one of two fixed keys, alternating from the last character
 * backwards, and returns the restored string. decode and value return their argument unchanged,
 * and the constructor only stores a processor.
 */
package com.selrorix.ui;

public class StringUnscrambler {

	public static String unscramble(Object scrambled) {
		int scrambleKey1 = (2 ^ 5) << 3 ^ 4;
		// A non-String argument throws ClassCastException.
		String text = (String) scrambled;
		int length = text.length();
		char[] restored = new char[length];
		int scrambleKey2 = (3 ^ 5) << 3 ^ 3;
		int index = length - 1;
		int averageKey = 5 << 3 ^ 5;
		// walk backwards, alternating the two keys
		while (index >= 0) {
			restored[index] = (char) (text.charAt(index) ^ averageKey);
			index--;
			if (index < 0) {
				break;
			}
			restored[index] = (char) (text.charAt(index) ^ scrambleKey2);
			index--;
		}
		return new String(restored);
	}

	public final AbstractProcessor processor;

	public StringUnscrambler(AbstractProcessor processor) {
		this.processor = processor;
	}

	public static String decode(String s) {
		return s;
	}

	public static String value(String s) {
		return s;
	}
}
