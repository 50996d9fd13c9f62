package com.selrorix.ui;

// A part of the view whose redraw waits in an updater; while frozen it is not redrawn.
public final class Segment {
    public final AbstractRunner updater;
    /**
     * False by default, so a new segment is redrawn until it is frozen.
     */
    public boolean frozen;

    public Segment(AbstractRunner updater) {
        this.updater = updater;
    }

    public boolean isFrozen() {
        return frozen;
    }
}
