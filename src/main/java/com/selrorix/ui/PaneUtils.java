/*
 * Helpers for panes and strings: a recursive clear of child lists, a character-level XOR decoder
 * and pass-through text methods.
 */
package com.selrorix.ui;

import javafx.scene.Node;
import javafx.scene.layout.Pane;

public final class PaneUtils
{
		/**
		 * Depth first: nested panes are emptied before this pane's own list is cleared. Non-Pane
		 * nodes are removed but not descended into.
		 */
		public static void clearRecursive(Pane p)
		{
			for (Node n:p.getChildren())
			{
				if (n instanceof Pane)
				{
					clearRecursive((Pane)n);
				}
			}
			p.getChildren().clear();
		}
		/**
		 * The output has the input's length. The last character is XORed with oddKey, the one
		 * before with evenKey, and so on down to index 0.
		 */
		public static String unscramble(Object val) {
			String s = (String)val;
			int evenKey = 5<<4^(2^5);
			int oddKey = 4<<4^3<<1;
			char[] out = new char[s.length()];
			int pos = s.length() - 1;
			// works from the end, alternating the two keys
			while (pos >= 0) {
				int current=pos;
				pos--;
				out[current]=(char)(s.charAt(current) ^ oddKey);
				// For odd lengths the loop ends here, after index 0 got oddKey.
				if (pos < 0) break;
				int next=pos;
				pos--;
				out[next]=(char)(s.charAt(next) ^ evenKey);
		}
		return new String(out);
	}

		/**
		 * Returns the input unchanged, as decodeString and text do.
		 */
		public static String decode(String s) {
				return s;
		}

		public static String decodeString(String s) {
				return s;
		}

		public static String text(String s) {
				return s;
		}
}
