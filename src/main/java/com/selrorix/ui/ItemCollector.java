package com.selrorix.ui;

import java.util.ArrayList;

/**
 * Abstract processor for gathering draw records.
 * 
 */
public abstract class ItemCollector {
	/**
	 * Decode an obfuscated string by XOR-ing its characters with two
	 * alternating keys, starting from the last character.
	 * 
	 * @param  encoded Encoded string.
	 * @return Decoded string.
	 */
	public static String decodeString(final Object encoded) {
		final String text = (String) encoded;
		final int length = text.length();
		final char[] chars = new char[length];
		final int secondKey = 5 << 3 ^ 1;
		final int firstKey = (3 ^ 5) << 3 ^ (3 ^ 5);
		
		int i = length - 1;
		while (i >= 0) {
			chars[i] = (char) (text.charAt(i) ^ firstKey);
			i--;
			if (i < 0) {
				break;
			}
			chars[i] = (char) (text.charAt(i) ^ secondKey);
			i--;
		}
		
		return new String(chars);
	}
	
	/**
	 * Gather records within specified context.
	 * 
	 * @param  context Context to be used for generation.
	 * @return ArrayList containing data about elements
	 * to draw.
	 */
	public ArrayList gather(final ItemPool context) {
		// Allocate storage for records.
		records = new ArrayList<>();
		collect(context); // Populate records array.
		
		return records;
	}
	
	/**
	 * Add records to the record set.
	 *  
	 * @param  context Context to be used for generation. 
	 */
	public abstract void collect(ItemPool context);
	
	
	/**
	 * Add record to internal storage.
	 * 
	 * @param entity Entity to refer to.
	 * @param value Priority to apply.
	 */
	public void add(final ItemEntry entity, final int value) {
		records.add(new ChunkSegment(entity, value));
	}
	
	
	public void collect(final ItemEntry entity, final int value) {
		add(entity, value);
	}

	public void markItem(final ItemEntry entity, final int value) {
		add(entity, value);
	}

	public void addCount(final ItemEntry entity, final int value) {
		add(entity, value);
	}

	public void addSlot(final ItemEntry entity, final int value) {
		add(entity, value);
	}

	public void addItems(final ItemEntry entity, final int value) {
		add(entity, value);
	}

	public void addItem(final ItemEntry entity, final int value) {
		add(entity, value);
	}

	public void place(final ItemEntry entity, final int value) {
		add(entity, value);
	}

	public void addRule(final ItemEntry entity, final int value) {
		add(entity, value);
	}

	/**
	 * Temporary storage for accumulated records.
	 */
	public ArrayList records;

 public static String decode(String s) {
  return s;
 }

 public static String style(String s) {
  return s;
 }

 public static String styleName(String s) {
  return s;
 }

 public static String textOf(String s) {
  return s;
 }

 public static String unmask(String s) {
  return s;
 }
}
