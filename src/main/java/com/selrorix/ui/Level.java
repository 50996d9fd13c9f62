/*
 * Pairs a float scale with a ParameterModel and hands out BoundFloatProperty instances built from
 * that scale. It also holds a string decoder and an identity text helper.
 */
package com.selrorix.ui;

public final class Level {
	public final float scale;
	public final ParameterModel model;

	// XOR-decodes from the end with two alternating keys
	public static String decode(final Object arg) {
		String str = (String) arg;
		int length = str.length();
		char[] chars = new char[length];
		int index = length - 1;
		// Keys alternate starting from the last character: firstKey for it, secondKey for the one
		// before, and so on back to index 0.
		int firstKey = 4 << 3 ^ 5;
		int secondKey = (3 ^ 5) << 4 ^ 3;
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

	public Level(final float scale, final ParameterModel model) {
		this.model = model;
		this.scale = scale;
	}

	public BoundFloatProperty createProperty() {
		return new BoundFloatProperty(this.scale);
	}

	/**
	 * Returns its argument unchanged.
	 */
	public static String text(String s) {
		return s;
	}
}
