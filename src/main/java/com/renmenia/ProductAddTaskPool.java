/*
 * Pool of StoreParamUpdater objects, each made with 1. reset does nothing, so a reused updater
 * keeps whatever state it had when returned.
 */
package com.renmenia;

import com.selrorix.ui.ObjectPool;
import com.selrorix.ui.StoreParamUpdater;

public final class ProductAddTaskPool extends ObjectPool {

    public ProductAddTaskPool(String name, boolean shared, int trimSize, int intervalSeconds) {
        super(name, shared, trimSize, intervalSeconds);
    }

    @Override
    public StoreParamUpdater createObject() {
        return new StoreParamUpdater(1);
    }

    @Override
    public void reset(Object updater) {
    }
}
