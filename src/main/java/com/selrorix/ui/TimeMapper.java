/*
 * Maps a point to a row index, with a flag for snapping.
 */
package com.selrorix.ui;

public interface TimeMapper {
	int rowAt(double x, double y, boolean snap);
}
