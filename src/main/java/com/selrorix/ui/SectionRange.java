/*
 * Mutable holder for a range in a selection controller: start and end indices, a length and a
 * closed flag. Note that the constructor takes start, end, length and closed in that order.
 */
package com.selrorix.ui;

public final class SectionRange {
    public final SelectionController region;
    public int startIndex;
    public int endIndex;
    public int length;
    public boolean closed;

    public SectionRange(SelectionController selectionController, int i, int i2, int i3, boolean z) {
        this.region = selectionController;
        this.length = i3;
        this.startIndex = i;
        this.endIndex = i2;
        this.closed = z;
    }
}
