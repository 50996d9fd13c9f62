/*
 * Immutable holder for one channel's index, threshold, label and enabled flag, with threshold
 * passed to the constructor before index.
 */
package com.selrorix.ui;

public final class ChannelConfig {

    public final int index;
    public final float threshold;
    public final String label;
    public final boolean enabled;

    public ChannelConfig(float threshold, int index, String label, boolean enabled) {
        this.threshold = threshold;
        this.index = index;
        this.label = label;
        this.enabled = enabled;
    }
}
