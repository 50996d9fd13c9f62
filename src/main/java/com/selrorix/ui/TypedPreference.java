package com.selrorix.ui;

public final class TypedPreference extends ObjectPool {


    public TypedPreference(String name, boolean bg, int chunkSize, int maxSize) {
        super(name, bg, chunkSize, maxSize);
    }


    public void recycle(ObjectStack buffer) {
        buffer.clear();
    }

    @Override
    public ObjectStack createObject() {
        return new ObjectStack(null);
    }

    @Override
    public void reset(Object res) {
        recycle((ObjectStack) res);
    }
}
