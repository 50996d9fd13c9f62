package com.selrorix.ui;

// Where the note editor of a track is scrolled to.
public final class EditorScroll {
    /**
     * Both offsets hold Double values and start at 0.0.
     */
    public final SharedProperty horizontal = new SharedProperty(Double.valueOf(0.0));
    public final SharedProperty vertical = new SharedProperty(Double.valueOf(0.0));
}
