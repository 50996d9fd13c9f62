/*
 * Holder of two strings, first and second, plus a character-level XOR decoder and pass-through
 * text helpers.
 */
package com.selrorix.ui;

public final class StringPair
{
		
		public String second;
		public String first;

		/**
		 * second stays null with this constructor.
		 */
		public StringPair(String val)
		{
			first = val;
		}

		/**
		 * Each character is XORed with one of two keys, alternating from the last index, and the
		 * output length equals the input length.
		 */
		public static String unscramble(Object val) {
			String s = (String)val;
			
			int evenKey = (3^5)<<4^((2<<2)^1);
			int oddKey = 5<<3^2;
			char[] out = new char[s.length()];
			int pos = s.length() - 1;
			// works from the end, alternating the two keys
			while (pos >= 0) {
				int current=pos;
				pos--;
				out[current]=(char)(s.charAt(current) ^ oddKey);
				if (pos < 0) break;
				int next=pos;
				pos--;
				out[next]=(char)(s.charAt(next) ^ evenKey);
		}
		return new String(out);
	}
		public StringPair(String val1, String val2)
		{
			first=val1;
			second=val2;
		}

		/**
		 * Both helpers return their input unchanged.
		 */
		public static String decode(String s) {
				return s;
		}

		public static String text(String s) {
				return s;
		}
}
