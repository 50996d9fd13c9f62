/*
 * Pool of DeviceBinding objects, each made with 1. reset does nothing, so a reused binding keeps
 * its state from earlier use.
 */
package com.renmenia;

import com.selrorix.ui.ObjectPool;
import com.selrorix.ui.DeviceBinding;

public final class DeviceBindingPool extends ObjectPool {

    public DeviceBindingPool(String name, boolean shared, int trimSize, int intervalSeconds) {
        super(name, shared, trimSize, intervalSeconds);
    }

    @Override
    public DeviceBinding createObject() {
        return new DeviceBinding(1);
    }

    @Override
    public void reset(Object binding) {
    }
}
