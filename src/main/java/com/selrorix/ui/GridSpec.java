/*
 * Pairs a step count with an offsets array, both stored as given.
 */
package com.selrorix.ui;

public final class GridSpec {
	public final int steps;
	public final int[] offsets;

	public GridSpec(int steps, int[] offsets) {
		this.steps = steps;
		this.offsets = offsets;
	}
}
