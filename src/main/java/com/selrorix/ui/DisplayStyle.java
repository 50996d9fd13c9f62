/*
 * Nine shared channel specs built once at class load, numbered 1 to 9 in declaration order from
 * FILTER_CUTOFF to LFO_RATE.
 */
package com.selrorix.ui;

public final class DisplayStyle {
    public static final ChannelSpec FILTER_CUTOFF = new ChannelSpec(1);
    public static final ChannelSpec FILTER_RESONANCE = new ChannelSpec(2);
    public static final ChannelSpec ATTACK = new ChannelSpec(3);
    public static final ChannelSpec SPREAD = new ChannelSpec(4);
    public static final ChannelSpec FILTER_ENV = new ChannelSpec(5);
    public static final ChannelSpec AMP_ENV = new ChannelSpec(6);
    public static final ChannelSpec RELEASE = new ChannelSpec(7);
    public static final ChannelSpec PORTAMENTO = new ChannelSpec(8);
    public static final ChannelSpec LFO_RATE = new ChannelSpec(9);
}
