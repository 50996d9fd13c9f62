/*
 * Computes 192 / count with integer division, floored at 1: a count of 4 gives 48, and 300 gives
 * 1.
 */
package com.selrorix.ui;

public final class SnapDivisions {
	public static int forCount(int count) {
		return MathUtils.maxInt(1, 192 / count);
	}
}
