/*
 * Pool of PendingUpdate objects, each created with 1. The constructor passes a thread name prefix,
 * a daemon flag and the core and maximum pool sizes to ObjectPool.
 */
package com.selrorix.ui;

public final class IntegerSettingItem extends ObjectPool<PendingUpdate> {

    @Override
    public PendingUpdate createObject() {
        return new PendingUpdate(1);
    }

    public IntegerSettingItem(String threadNamePrefix, boolean daemon, int corePoolSize, int maxPoolSize) {
        super(threadNamePrefix, daemon, corePoolSize, maxPoolSize);
    }

    public void reset(PendingUpdate localValue) {
    }

}
