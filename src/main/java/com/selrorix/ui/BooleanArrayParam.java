/*
 * Pool of boolean arrays whose length is read from cache.bufferSize each time one is created;
 * reset casts the pooled object and hands it to clear.
 */
package com.selrorix.ui;

public final class BooleanArrayParam extends ObjectPool
{
    public final BooleanBufferCache cache;
    
    @Override
    public boolean[] createObject() {
        return new boolean[cache.bufferSize];
    }
    
    @Override
    public void reset(Object val ){
        clear((boolean[])val );
    }
    
    public void clear(final boolean[] array) {
    }
    
    public BooleanArrayParam(final BooleanBufferCache cache, final String name, final boolean flag, final int count, final int limit) {
        super(name, flag, count, limit);
        this.cache = cache;
    }

}
