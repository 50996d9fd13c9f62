/*
 * Keeps an ordered list of object sinks and hands each dispatched value to every registered sink
 * in insertion order. It also carries a static string decoder and several pass-through string
 * helpers.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.List;

public final class ListenerList {

	//////////////////////////////////////////
	// Public
	//
	public void addListener(final ObjectSink sink) {
		// Duplicates are allowed, so a sink added twice receives each value twice; removeListener
		// drops only the first match.
		listeners.add(sink);
	}

	public void removeListener(final ObjectSink sink) {
		listeners.remove(sink);
	}

	public void removeAll() {
		listeners.clear();
	}
	
	public void dispatch(final Object data) {
		// This iterates the live list, so a sink that adds or removes listeners during dispatch
		// can make the iterator throw ConcurrentModificationException.
		for(final ObjectSink sink: listeners) {
			sink.accept(data);
		}
	}	

	//////////////////////////////////////////
	// Internals
	//
	public List<ObjectSink> listeners = new ArrayList<>();
	
	public static String decode(final Object ciphBytes) {
		final String ciphertext =(String)ciphBytes;
		final char[] ciphChars = ciphertext.toCharArray();

		final int length = ciphChars.length;
		final char[] textBuilder = new char[length];
		final int key1 = (0b00000011&0xf)<<3;
		final int key2 = ((0b00000010^0b00000101)<<4)^(0b00000001<<1);
		// Walks from the last char backward, XORing alternately with key2 and then key1; for a
		// three-char input, indexes 2 and 0 use key2 and index 1 uses key1.
		for(int i = length-1; i >= 0; ) { 
			textBuilder[i] = (char)(ciphertext.charAt(i--)^key2);
			if (i < 0) break;
			textBuilder[i] = (char)(ciphertext.charAt(i--)^key1);
		}
		return new String(textBuilder);
	}

	/**
	 * Returns its argument unchanged, as do resolve, tag and unscramble.
	 */
	public static String getResource(String s) {
		return s;
	}

	public static String resolve(String s) {
		return s;
	}

	public static String tag(String s) {
		return s;
	}

	public static String unscramble(String s) {
		return s;
	}
}
