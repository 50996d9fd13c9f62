package com.selrorix.ui;

// The rows of the pitch axis: row n covers the values n..n+1 of the range, the highest row on top.
public final class AxisModel {
    public final RangeValue range;

    public AxisModel(RangeValue range) {
        this.range = range;
    }

    public int indexAt(double x, double y, boolean clamp) {
        // y is measured from the bottom (length minus y), so row 0 is at the bottom; with clamp
        // the row stays in 0..127.
        int row = (int) Math.floor(range.valueToPosition(range.getLength() - y, true));
        if (clamp) {
            row = MathUtils.clampInt(row, 0, 127);
        }
        return row;
    }

    // the top edge of the row
    public double coordinateOf(int row) {
        // The top of row n is the value n+1, and subtracting from the length turns it into a y
        // measured from the top.
        return range.getLength() - range.positionToValue(row + 1, true);
    }

    public int getRowHeight() {
        // The result is truncated: a length of 1290 over a span of 128 gives 10.
        return (int) (range.getLength() / range.getSpan().doubleValue());
    }

    public int pitchToY(int pitch) {
        return (int) coordinateOf(pitch);
    }

    public int pixelAt(int row) {
        return pitchToY(row);
    }

    public int yForNote(int note) {
        return pitchToY(note);
    }
}
