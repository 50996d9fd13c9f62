/*
 * Declares drawing operations: copying a tick range into a list, colour, scale, resizing, flushing
 * and clearing.
 */
package com.selrorix.ui;

public interface Canvas2 {

	void copy(long fromTick, long toTick, ObservableArrayList to);

	void setColor(int color);

	void flush();

	void clear();

	void setScale(double d);

	void resize(int width, int height);

}
