package com.selrorix.ui;

public final class TypedPreference extends ObjectPool {


    public TypedPreference(String name, boolean bg, int chunkSize, int maxSize) {
        super(name, bg, chunkSize, maxSize);
    }


    public void recycle(Sample buffer) {
        buffer.clear();
    }

    @Override
    public Sample createObject() {
        return new Sample(null);
    }

    @Override
    public void reset(Object res) {
        recycle((Sample) res);
    }
}
