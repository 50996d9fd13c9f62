/*
 * Object pool that creates DynamicsProcessor instances tied to this pool. Any object passed to
 * reset must be a DynamicsProcessor, and it is cleared through its own reset method.
 */
package com.selrorix.ui;

public final class TypedPreference extends ObjectPool {


    public TypedPreference(String name, boolean bg, int chunkSize, int maxSize) {
        super(name, bg, chunkSize, maxSize);
    }


    public void recycle(DynamicsProcessor buffer) {
        buffer.reset();
    }

    @Override
    public DynamicsProcessor createObject() {
        return new DynamicsProcessor(this);
    }

    @Override
    public void reset(Object res) {
        recycle((DynamicsProcessor) res);
    }
}
