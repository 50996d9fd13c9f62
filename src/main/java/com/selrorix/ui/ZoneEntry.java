/*
 * Pooled entry that records a buffer, an index and two offsets, applies them through
 * SampleBuffer.clampRange, and returns itself to the shared pool on release.
 */
package com.selrorix.ui;

import com.renmenia.*;

public final class ZoneEntry extends UpdateBase {
    public SampleBuffer buffer;
    public float offsetX;
    public float offsetY;

    @Override
    public void apply(boolean overwrite) {
        SampleBuffer.clampRange(buffer, overwrite, offsetX, offsetY, addr);
    }

    @Override
    public void release() {
        SampleBuffer.getMulPool().release(this);
    }

    /**
     * Static entry to the private init; the index goes into the inherited addr field, which apply
     * passes on to clampRange.
     */
    public static void configure(ZoneEntry entry, SampleBuffer buffer, int index, float offsetX, float offsetY) {
        entry.init(buffer, index, offsetX, offsetY);
    }

    public ZoneEntry(int index) {
        super(index);
    }

    private void init(SampleBuffer buffer, int index, float offsetX, float offsetY) {
        this.buffer = buffer;
        this.addr = index;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
