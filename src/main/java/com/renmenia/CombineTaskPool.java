/*
 * Pool of CombinerParamUpdater objects, each made with 1. reset does nothing, so a reused updater
 * keeps whatever state it had when returned.
 */
package com.renmenia;

import com.selrorix.ui.ObjectPool;
import com.selrorix.ui.CombinerParamUpdater;

public final class CombineTaskPool extends ObjectPool {

    public CombineTaskPool(String name, boolean shared, int trimSize, int intervalSeconds) {
        super(name, shared, trimSize, intervalSeconds);
    }

    @Override
    public CombinerParamUpdater createObject() {
        return new CombinerParamUpdater(1);
    }

    @Override
    public void reset(Object updater) {
    }
}
