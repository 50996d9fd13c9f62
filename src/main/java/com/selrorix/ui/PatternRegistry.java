/*
 * Lazily created singleton holding a fixed list of note patterns built in its constructor, each a
 * PageInfo with a tick length and events of velocity 100. Callers read them through getPatterns or
 * the public field. The class also carries a string decoder and two pass-through string helpers.
 */
package com.selrorix.ui;

import java.util.List;

import javolution.util.FastTable;

public final class PatternRegistry {

	private static PatternRegistry instance;
	/**
	 * Public and mutable, so a change made through this field or through getPatterns is seen by
	 * every caller of the singleton.
	 */
	public List<PageInfo> patterns = new FastTable();

	public List<PageInfo> getPatterns() {
		return patterns;
	}

	public static PatternRegistry getInstance() {
		// Created on the first call; later calls return that same object.
		if (instance == null)
			instance = new PatternRegistry();

		return instance;
	}

	private PatternRegistry() {
		InstanceTracker.track(getClass());

		PageInfo patt;

		// Seven patterns follow in order; each ClipRegion takes start, velocity, length, a false
		// flag and the note, so this one is 6 ticks long with a single 3-tick note at 0.
		patt = new PageInfo(StreamSocketClient.decode(""), 6);
		patt.getEvents()
				.add(new ClipRegion(0, 100, 3, false, new ScaleNote(ClipRegion.getDefaultDuration())));
		patterns.add(patt);

		patt = new PageInfo(BooleanBufferCache.decode(""), 12);
		patt.getEvents()
				.add(new ClipRegion(0, 100, 6, false, new ScaleNote(ClipRegion.getDefaultDuration())));
		patterns.add(patt);

		// Two 12-tick notes at 0 and 24 within 48 ticks, so each note fills half of its 24-tick
		// slot.
		patt = new PageInfo(StreamSocketClient.decode(""), 48);
		patt.getEvents()
				.add(new ClipRegion(0, 100, 12, false, new ScaleNote(ClipRegion.getDefaultDuration())));
		patt.getEvents()
				.add(new ClipRegion(24, 100, 12, false, new ScaleNote(ClipRegion.getDefaultDuration())));
		patterns.add(patt);

		patt = new PageInfo(BooleanBufferCache.decode(""), 48);
		patt.getEvents()
				.add(new ClipRegion(0, 100, 8, false, new ScaleNote(ClipRegion.getDefaultDuration())));
		patt.getEvents()
				.add(new ClipRegion(16, 100, 8, false, new ScaleNote(ClipRegion.getDefaultDuration())));
		patt.getEvents()
				.add(new ClipRegion(32, 100, 8, false, new ScaleNote(ClipRegion.getDefaultDuration())));
		patterns.add(patt);

		// Six 6-tick notes every 8 ticks, from 0 through 40, spread across the 48-tick page.
		patt = new PageInfo(StreamSocketClient.decode(""), 48);
		patt.getEvents()
				.add(new ClipRegion(0, 100, 6, false, new ScaleNote(ClipRegion.getDefaultDuration())));
		patt.getEvents()
				.add(new ClipRegion(8, 100, 6, false, new ScaleNote(ClipRegion.getDefaultDuration())));
		patt.getEvents()
				.add(new ClipRegion(16, 100, 6, false, new ScaleNote(ClipRegion.getDefaultDuration())));
		patt.getEvents()
				.add(new ClipRegion(24, 100, 6, false, new ScaleNote(ClipRegion.getDefaultDuration())));
		patt.getEvents()
				.add(new ClipRegion(32, 100, 6, false, new ScaleNote(ClipRegion.getDefaultDuration())));
		patt.getEvents()
				.add(new ClipRegion(40, 100, 6, false, new ScaleNote(ClipRegion.getDefaultDuration())));
		patterns.add(patt);

		patt = new PageInfo(BooleanBufferCache.decode(""), 48);
		patt.getEvents()
				.add(new ClipRegion(0, 100, 8, false, new ScaleNote(ClipRegion.getDefaultDuration())));
		patt.getEvents()
				.add(new ClipRegion(32, 100, 8, false, new ScaleNote(ClipRegion.getDefaultDuration())));
		patterns.add(patt);

		// Irregular spacing: notes at 0, 16, 24 and 40, each 6 ticks long.
		patt = new PageInfo(StreamSocketClient.decode(""), 48);
		patt.getEvents()
				.add(new ClipRegion(0, 100, 6, false, new ScaleNote(ClipRegion.getDefaultDuration())));
		patt.getEvents()
				.add(new ClipRegion(16, 100, 6, false, new ScaleNote(ClipRegion.getDefaultDuration())));
		patt.getEvents()
				.add(new ClipRegion(24, 100, 6, false, new ScaleNote(ClipRegion.getDefaultDuration())));
		patt.getEvents()
				.add(new ClipRegion(40, 100, 6, false, new ScaleNote(ClipRegion.getDefaultDuration())));
		patterns.add(patt);
	}

	/**
	 * Decodes a string constant by XOR with two alternating keys, starting from the last character.
	 */
	public static String decode(Object encoded) {
		// The cast throws ClassCastException if anything but a String is passed.
		String text = (String) encoded;
		char[] chars = new char[text.length()];
		for (int i = chars.length - 1; i >= 0; i--) {
			// Parity is counted from the end, so for a 3-character input the characters at index 2
			// and 0 use 112 and index 1 uses 50.
			int key = (chars.length - 1 - i) % 2 == 0 ? 112 : 50;
			chars[i] = (char) (text.charAt(i) ^ key);
		}
		return new String(chars);
	}

	/**
	 * Returns its argument unchanged, as does text.
	 */
	public static String lookup(String s) {
		return s;
	}

	public static String text(String s) {
		return s;
	}
}
