/*
 * Holds a scale's index, name, offset, intervals and category, and precomputes the notes list by
 * repeating the intervals in each octave.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.List;

public final class ScaleDefinition {
    public int index;
    public String name;
    public int offset;
    public int[] intervals;
    public ParamHolder category;
    public List notes = new ArrayList<>();

    public ScaleDefinition(int index, String name, int offset, int[] intervals, ParamHolder category) {

        this.index = index;
        this.name = name;
        this.offset = offset;
        this.intervals = intervals;
        this.category = category;

        // repeat the intervals over 11 octaves
        int index2;
        // For example, intervals {0, 4, 7} give 0, 4, 7, 12, 16, 19 and so on up to 120, 124, 127:
        // 33 notes. The offset field is not added to these notes.
        for (index2 = 0; index2 < 11; index2++) {
            for (int note = 0; note < intervals.length; note++)
                notes.add(intervals[note] + (index2 * 12));
        }
    }

}
