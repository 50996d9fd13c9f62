/*
 * Holds one channel number, fixed at construction.
 */
package com.selrorix.ui;

public final class ChannelSpec {
    public final int channel;

    public ChannelSpec(int channel) {
        this.channel = channel;
    }
}
