/*
 * ObjectPool that creates StyledSetting objects with state 1; reset does nothing, so a returned
 * object keeps its previous contents.
 */
package com.selrorix.ui;

/**
 * Pool adapter for StyledSetting objects.
 */
public final class StyledSettingPool extends ObjectPool {

    public StyledSettingPool(String name, boolean flag1, int capacity, int batchSize) {
        super(name, flag1, capacity, batchSize);
    }

    @Override
    public StyledSetting createObject() {
        return new StyledSetting(1);
    }

    public void reset(StyledSetting obj) {
    }

    @Override
    public void reset(Object obj) {
        reset((StyledSetting) obj);
    }
}
