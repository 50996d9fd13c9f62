/*
 * Keeps a list of ValueSetter listeners and, on each notification, increments a shared counter and
 * passes its new value to every listener in order, so successive notifications deliver 1, 2, 3 and
 * so on. subscribe and fire are aliases for addListener and notifyListeners, and the class also
 * carries two static string helpers.
 */
package com.selrorix.ui;

import java.util.List;

import javolution.util.FastTable;

public final class ChangeNotifier {
	
	private int counter = 0;
	private List listeners = new FastTable();
	
	public void notifyListeners() {
		counter++;
		// The outer handler catches failures of the loop itself, such as an entry that is not a
		// ValueSetter, and that stops the remaining notifications for this call.
		try {
		for(Object object : listeners) {
			ValueSetter listener = (ValueSetter)object;
			// A listener that throws is only printed, so later listeners still receive the value.
			try {
				listener.set(counter);
			} catch (Exception e) {
				e.printStackTrace();
			}				
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void addListener(ValueSetter listener) {
		listeners.add(listener);
	}

	public void subscribe(ValueSetter listener) {
		addListener(listener);
	}

	public void fire() {
		notifyListeners();
	}
	
	// XOR-decodes the text from its end backwards, alternating two keys
	public static String decode(Object encoded) {
		int unusedKey = 5 << 3 ^ 5;
		String text = (String) encoded;
		int length = text.length();
		char[] chars = new char[length];
		int evenKey = 5 << 4;
		int oddKey = 3 << 3 ^ 5;
		// Working down from the last index, the last character takes oddKey and the one before it
		// evenKey; for a three-character text, indexes 2 and 0 use oddKey and index 1 uses
		// evenKey.
		int i = length - 1;
		while (i >= 0) {
			chars[i] = (char) (text.charAt(i) ^ oddKey);
			i--;
			// Exits here when an odd-length text has just handled index 0.
			if (i < 0) {
				break;
			}
			chars[i] = (char) (text.charAt(i) ^ evenKey);
			i--;
		}
		return new String(chars);
	}

	public static String unmask(String s) {
		// Returns its argument unchanged.
		return s;
	}
}
