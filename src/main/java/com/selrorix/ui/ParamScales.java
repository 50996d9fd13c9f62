/*
 * Six named ChannelSpec constants, built from 1 for VELOCITY up to 6 for DECAY, made once when the
 * class loads and then shared.
 */
package com.selrorix.ui;

public final class ParamScales {
    public static final ChannelSpec VELOCITY = new ChannelSpec(1);
    public static final ChannelSpec PANNING = new ChannelSpec(2);
    public static final ChannelSpec DETUNE = new ChannelSpec(3);
    public static final ChannelSpec CUTOFF = new ChannelSpec(4);
    public static final ChannelSpec RESONANCE = new ChannelSpec(5);
    public static final ChannelSpec DECAY = new ChannelSpec(6);
}
