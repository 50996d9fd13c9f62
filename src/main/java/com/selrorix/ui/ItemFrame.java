package com.selrorix.ui;

// The item the draw tool would insert: the tick it starts at and the ticks it lasts.
public final class ItemFrame {
	/**
	 * Both fields start at zero until they are set.
	 */
	public int startTick;
	public int length;
}
