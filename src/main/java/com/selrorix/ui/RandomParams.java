/*
 * Parameter set with defaults for randomized generation. randomize redraws only some fields and
 * leaves shape, mirrored, roughness, offset, spread, jitter, weights and levels as they were.
 */
package com.selrorix.ui;

public final class RandomParams {

	public float sizeBias = .6f;
	public float density = .6f;
	public int count = 4;
	public boolean flipped = false;
	public boolean hasExtra = false;
	public int variantCount = 2;
	public LayoutMode shape = LayoutMode.STANDARD;
	public boolean mirrored = false;
	public float roughness = .3f;
	public float offset = 0;
	public float spread = .2f;
	public float jitter = .2f;
	public float weights[] = { 0, .3f, 0, .7f };
	public float levels[] = { 0, .5f, 0, .5f };
	public float tilt = 1;
	public float thickness = 1;
	public float skew = 1;

	public void randomize() {
		skew = RandomUtil.randomFloat(0.25f, 1);
		// One draw picks the range: when randomInt(0, 3) gives 1, tilt comes from 0.75 to 1,
		// otherwise from the wider 0.25 to 1 range.
		tilt = RandomUtil.randomInt(0, 3) == 1 ? RandomUtil.randomFloat(0.75f, 1) : RandomUtil.randomFloat(0.25f, 1);

		if (RandomUtil.randomInt(0, 4) == 0) {
			//flat
			flipped = true;
			thickness = 1;
			sizeBias = RandomUtil.randomFloat(.7f, 1);

		} else {
			if (RandomUtil.randomInt(0, 3) != 0)
				thickness = RandomUtil.randomFloat(.25f, 1);
			else
				thickness = RandomUtil.randomFloat(.8f, 1);

			// Outside the flat case, flipped is set only when randomInt(0, 3) gives 0.
			flipped = RandomUtil.randomInt(0, 3) == 0;

			if (RandomUtil.randomInt(0, 3) == 0)
				sizeBias = RandomUtil.randomFloat(.4f, .7f);
			else
				sizeBias = RandomUtil.randomFloat(.7f, 1);
		}

		density = RandomUtil.randomFloat(.4f, .7f);
		count = RandomUtil.randomInt(3, 5);
		hasExtra = RandomUtil.randomInt(0, 4) == 1;
		// variantCount depends on hasExtra: with it, the value comes from randomInt(1, 2); without
		// it, one draw outcome gives 3 and the rest give 2.
		if (hasExtra) variantCount = RandomUtil.randomInt(1, 2);
		else if (RandomUtil.randomInt(0, 3) == 1) variantCount = 3;
		else variantCount = 2;
	}

	/**
	 * Decodes a string constant by XOR with two alternating keys, starting from the last character.
	 */
	public static String decode(Object encoded) {
		// Same scheme as the other decode helpers but with keys 95 and 53; a non-String argument
		// fails the cast.
		String text = (String) encoded;
		char[] chars = new char[text.length()];
		for (int i = chars.length - 1; i >= 0; i--) {
			int key = (chars.length - 1 - i) % 2 == 0 ? 95 : 53;
			chars[i] = (char) (text.charAt(i) ^ key);
		}
		return new String(chars);
	}

	/**
	 * getString, key, style and text all return their argument unchanged.
	 */
	public static String getString(String s) {
		return s;
	}

	public static String key(String s) {
		return s;
	}

	public static String style(String s) {
		return s;
	}

	public static String text(String s) {
		return s;
	}
}
