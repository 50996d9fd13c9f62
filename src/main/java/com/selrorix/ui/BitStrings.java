/*
 * Sets, clears and tests single bits in byte, short and int values, and renders them most
 * significant bit first with BitOnText and BitOffText pieces.
 */
package com.selrorix.ui;

public final class BitStrings {
	public static short setBit(short i, byte index, boolean value) {
		// The shift is done in int and the cast keeps only the low 16 bits, so an index from 16 to
		// 31 leaves the value unchanged.
		if (value)
			i = (short) (i | 1 << index);
		else
			i = (short) (i & ~(1 << index));
		return i;
	}

	public static String toBinary(int i) {
		String str = "";
		for (byte index = (byte) 31; index >= 0; index--) {
			if (isBitSet(i, index))
				str = str + BitOnText.get("");
			else
				str = str + BitOffText.get("");
		}
		return str;
	}

	public static int setBit(int i, byte index, boolean value) {
		if (value)
			i = i | 1 << index;
		else
			i = i & ~(1 << index);
		return i;
	}

	public static boolean isBitSet(short i, byte index) {
		// OR-ing the bit in leaves the value unchanged only when that bit is already set; e.g. i =
		// 5 with index 2 gives 5 == 5 (true), with index 1 gives 7 != 5 (false).
		int mask = i | (1 << index);
		return (mask == i);
	}

	public static String toBinary(byte i) {
		String str = "";
		for (byte index = (byte) 7; index >= 0; index--) {
			if (isBitSet(i, index))
				str = str + BitOnText.get("");
			else
				str = str + BitOffText.get("");
		}
		return str;
	}

	public static byte setBit(byte i, byte index, boolean value) {
		if (value)
			i = (byte) (i | 1 << index);
		else
			i = (byte) (i & ~(1 << index));
		return i;
	}

	public static String toBinary(short i) {
		String str = "";
		for (byte index = (byte) 15; index >= 0; index--) {
			if (isBitSet(i, index))
				str = str + BitOnText.get("");
			else
				str = str + BitOffText.get("");
		}
		return str;
	}

	public static boolean isBitSet(int i, byte index) {
		int mask = i | 1 << index;
		return (mask == i);
	}

	public static boolean isBitSet(byte i, byte index) {
		int mask = i | 1 << index;
		return (mask == i);
	}
}
