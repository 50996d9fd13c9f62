/*
 * Holds drag state for a node: the constructor attaches press, release and drag handlers that all
 * share this object, and applyDrag writes startValue plus a scaled pixel delta into a composite
 * source as a long.
 */
package com.selrorix.ui;

import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

public final class DragHandler6 {
  
	public boolean dragging = false; 
	public boolean allowDrag;
	public boolean allowClick;
	public double dragScale = 0;

	/**
	 * Base value to which each drag delta is added.
	 */
	public long startValue = 0;

	/*
	 * Converts pixels moved into domain units.
	 */
	public double getScale() {
		return 1;
	}

	public static String transformText(Object object) {
		String string = (String) object;
		String string2 = string;
		int n = string2.length();
		int n2 = string2.length() - 1;
		char[] cArray = new char[n];
		int n3 = 2 ^ 5;
		int n4 = 2 ^ 5;
		int n5 = n4 << 4;
		int n6 = 1;
		int n7 = n5 ^ n6;
		while (n2 >= 0) {
			int n8 = n2--;
			char c = string2.charAt(n8);
			int n9 = c ^ n7;
			cArray[n8] = (char) n9;
			if (n2 < 0) break;
			int n10 = n2--;
			int n11 = string2.charAt(n10) ^ n3;
			cArray[n10] = (char) n11;
		}
		String string3 = new String(cArray);
		return string3;
	}

	public boolean accepts(double x, double y) {
		return true;
	}

	public DragHandler6(Node node, boolean d, CompositeSource compositeSource,
			boolean click) {
		allowDrag = d;
		allowClick = click;
		// Registration happens in the constructor, so the handlers are live as soon as the object
		// exists.
		register(node, compositeSource);
	}

	public void onMouse(MouseEvent event) {

	}

	/**
	 * Each handler receives this instance, so all of them read and write the same flags and start
	 * value.
	 */
	public void register(Node node, CompositeSource compositeSource) {
		node.addEventHandler(MouseEvent.MOUSE_PRESSED, new DragStartHandler2(
		        this, compositeSource));
		node.addEventHandler(MouseEvent.MOUSE_RELEASED,
		        new MouseReleaseHandler2(this));
		node.addEventHandler(MouseEvent.MOUSE_DRAGGED, new DragHandler5(this,
		        compositeSource));
	}

	public void applyDrag(CompositeSource target, double delta) {
		delta *= getScale();
		// The sum is truncated toward zero, e.g. a start of 10 with delta 2.7 sets 12, and with
		// delta -2.7 sets 7.
		long value = (long) (startValue + delta);
		target.set(value);
	}

	public static String decode(String s) {
		return s;
	}

	public static String label(String s) {
		return s;
	}

	public static String of(String s) {
		return s;
	}

	public static String text(String s) {
		return s;
	}

	public static String unscramble(String s) {
		return s;
	}
}
