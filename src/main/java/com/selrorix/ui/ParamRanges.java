/*
 * Four ChannelSpec constants built from 1 to 4, made once when the class loads and then shared.
 */
package com.selrorix.ui;

public final class ParamRanges {
    public static final ChannelSpec RANGE_1 = new ChannelSpec(1);
    public static final ChannelSpec RANGE_2 = new ChannelSpec(2);
    public static final ChannelSpec RANGE_3 = new ChannelSpec(3);
    public static final ChannelSpec RANGE_4 = new ChannelSpec(4);
}
