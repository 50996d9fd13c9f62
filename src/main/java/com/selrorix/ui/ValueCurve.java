/*
 * Five distinct ChannelSpec constants numbered 1 to 5; they are separate objects from UnitType's,
 * even where the numbers match.
 */
package com.selrorix.ui;

public final class ValueCurve {
    public static final ChannelSpec CUTOFF = new ChannelSpec(1);
    public static final ChannelSpec RESONANCE = new ChannelSpec(2);
    public static final ChannelSpec DRIVE = new ChannelSpec(3);
    public static final ChannelSpec GAIN = new ChannelSpec(4);
    public static final ChannelSpec PRESENCE = new ChannelSpec(5);
}
