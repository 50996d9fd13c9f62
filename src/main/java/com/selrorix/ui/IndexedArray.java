/*
 * Immutable pairing of an index with an int array; the array reference is stored as given, not
 * copied.
 */
package com.selrorix.ui;

public final class IndexedArray {

    public final int index;
    public final int[] values;

    public IndexedArray(final int index1, final int[] values1) {
        index = index1;
        values = values1;
    }
}
