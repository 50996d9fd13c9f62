/*
 * Five shared ChannelSpec constants, each built once when the class loads, from the integers 3 to
 * 7 in declaration order.
 */
package com.selrorix.ui;

public final class Ranges {
    public static final ChannelSpec DECAY = new ChannelSpec(3);
    public static final ChannelSpec ATTACK = new ChannelSpec(4);
    public static final ChannelSpec SHAPE = new ChannelSpec(5);
    public static final ChannelSpec HOLD = new ChannelSpec(6);
    public static final ChannelSpec RELEASE = new ChannelSpec(7);
}
