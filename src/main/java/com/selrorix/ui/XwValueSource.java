/*
 * An object pool of DeferredUpdateTask objects, each created with the argument 1; reset leaves a
 * returned task as it is.
 */
package com.selrorix.ui;

public final class XwValueSource extends ObjectPool<DeferredUpdateTask> {
    public XwValueSource(
            final String name,
            final boolean async,
            final int maxObjCt,
            final int maxInstances
    ) {
        super(name, async, maxObjCt, maxInstances);
    }   // ObjectPool.ctor

    @Override
    public DeferredUpdateTask createObject() {
        return new DeferredUpdateTask(1);
    }   // acquire

    @Override
    public void reset(final DeferredUpdateTask object) {

    }
}
