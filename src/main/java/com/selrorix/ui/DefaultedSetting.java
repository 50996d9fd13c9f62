/*
 * Object pool that builds each AutomationPoint with argument 1 and leaves returned objects as they
 * are in reset; its four constructor arguments go straight to ObjectPool.
 */
package com.selrorix.ui;

/**
 * Pool of {@link AutomationPoint} instances.
 */
public final class DefaultedSetting extends ObjectPool<AutomationPoint> {
    @Override
    public AutomationPoint createObject() {
        return new AutomationPoint(1);
    }

    @Override
    public void reset(final AutomationPoint obj) {
    }

    public DefaultedSetting(final String destination, final boolean isHost, final int channelCount, final int key) {
        super(destination, isHost, channelCount, key);
    }
}
