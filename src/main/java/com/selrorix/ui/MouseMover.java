/*
 * Static helpers: moveMouse schedules a cursor move through an AWT Robot on the JavaFX thread,
 * decode reverses a per-character XOR, and label and text return their argument unchanged.
 */
package com.selrorix.ui;

import java.awt.AWTException;
import java.awt.Robot;

import javafx.application.Platform;

public final class MouseMover {
	public static Robot robot;
	public static void moveMouse(double x, double y) {
		Platform.runLater(()->{
		try {
			// The Robot is created on the first call. If creation fails, the AWTException is
			// printed and the move is skipped, so a later call tries again. Coordinates are
			// truncated, so 10.9 becomes 10.
			if (robot == null) robot = new Robot();
			robot.mouseMove((int)x, (int)y);
		} catch (AWTException e) {
			e.printStackTrace();
		}
		});

	}

	public static String decode(Object encoded) {
		int unusedKey = 4 << 3 ^ (2 ^ 5);
		String text = (String) encoded;
		int length = text.length();
		char[] chars = new char[length];
		int secondKey = 1 << 3 ^ 2;
		int firstKey = 5 << 4 ^ 5;
		// Walks backwards from the last character, alternating between the two keys
		int index = length - 1;
		while (index >= 0) {
			chars[index] = (char) (text.charAt(index) ^ firstKey);
			index--;
			if (index < 0) break;
			chars[index] = (char) (text.charAt(index) ^ secondKey);
			index--;
		}
		return new String(chars);
	}

	public static String label(String s) {
		return s;
	}

	public static String text(String s) {
		return s;
	}
}
