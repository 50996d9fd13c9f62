package com.selrorix.ui;

import java.util.List;

/**
 * Generic record for associating type info to a
 * draw entity. 
 * 
 */
public final class ItemEntry {
	@Override
	public String toString() {
		return LabelText.decodeString("") + CollectionUtils.join(items, CollectionUtils.decodeString(""));
	}

	public ItemEntry(final List entities, final ScaleSpec type, final int priority) {
		this.items = entities;
		this.style = type;
		this.depth = priority;
	}

	
	/**
	 * List of entities to be drawn.
	 */
	public List items;
	
	/**
	 * Type descriptor.
	 */
	public ScaleSpec style;
	
	/**
	 * Custom draw priority.
	 */
	public int depth;
}
