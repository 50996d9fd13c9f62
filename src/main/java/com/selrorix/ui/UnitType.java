/*
 * Three distinct ChannelSpec constants, built with the numbers 1, 2 and 3.
 */
package com.selrorix.ui;

public final class UnitType {
    public static final ChannelSpec NONE = new ChannelSpec(1);
    public static final ChannelSpec PERCENT = new ChannelSpec(2);
    public static final ChannelSpec SECONDS = new ChannelSpec(3);
}
