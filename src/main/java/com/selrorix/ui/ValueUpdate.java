/*
 * An update that adds an array of values, multiplied by a scale, into a SampleBuffer at an
 * address. apply's flag is passed to SampleBuffer.addScaledArray as overwrite.
 */
package com.selrorix.ui;

import com.renmenia.*;

public final class ValueUpdate extends UpdateBase
{
    public float[] values;
    public float scale;
    public SampleBuffer buffer;

    public ValueUpdate(final int addr) {
        super(addr);
    }
    
    /**
     * The instance init is private, so this static helper is the only way for other code to refill
     * all four fields of an existing object in one call.
     */
    public static void init(final ValueUpdate r, final SampleBuffer buffer, 
                                                  final float[] values, final float scale, 
                                                  final int addr) {
        r.init(buffer, values, scale, addr);
    }
    
    @Override
    public void apply(final boolean overwrite) {
        // The no-argument apply from UpdateBase passes the last-update flag here as overwrite.
        SampleBuffer.addScaledArray(buffer, values, scale, addr, overwrite);
    }    // apply
    
    @Override
    public void release() {
        // The object is handed back to SampleBuffer's scale pool rather than kept.
        SampleBuffer.getScalePool().release(this);
    }

    private void init(final SampleBuffer buffer, final float[] values, final float scale, final int addr) {
        this.buffer = buffer;
        this.values = values;
        this.scale = scale;
        // addr is overwritten so a refilled object writes at its new address instead of the one
        // given to the constructor.
        this.addr = addr;
    }   // init
    
}
