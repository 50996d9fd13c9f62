/*
 * An object pool of SampleBuffer objects. It creates buffers with the no-argument constructor and
 * calls reset(true) on each buffer passed to reset.
 */
package com.selrorix.ui;

import com.renmenia.*;

public final class XzValueSource extends ObjectPool<SampleBuffer> {

    public XzValueSource(
            final String name,
            final boolean async,
            final int maxObjCt,
            final int maxInstances
    ) {
        super(name, async, maxObjCt, maxInstances);
    }   // ObjectPool.ctor

    @Override
    public SampleBuffer createObject() {
        return new SampleBuffer();
    }   // acquire

    @Override
    public void reset(final SampleBuffer object) {
        object.reset(true);
    }   // reset

} // class
