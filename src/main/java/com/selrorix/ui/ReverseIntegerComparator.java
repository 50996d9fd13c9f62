/*
 * Comparator for Integer objects that puts larger values first by subtracting the first argument
 * from the second.
 */
package com.selrorix.ui;

import java.util.Comparator;

// Orders integers descending.
public final class ReverseIntegerComparator implements Comparator {
	public final ItemGroup group;

	public int compareInts(final Integer greatest, final Integer focus) {
		// Example: compareInts(3, 5) returns 2, so 3 sorts after 5.
		return focus - greatest;
	}

	@Override
	public int compare(final Object suppressMessage, final Object callable) {
		final Integer breakpointIndex = (Integer)suppressMessage;
		final Integer treeSet2 = (Integer)callable;
		return compareInts(breakpointIndex, treeSet2);
	}

	public ReverseIntegerComparator(final ItemGroup row) {
		group = row;
	}

}
