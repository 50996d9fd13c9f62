/*
 * Two shared ChannelSpec constants, built with 1 and 2.
 */
package com.common;

import com.selrorix.ui.ChannelSpec;

public final class Shapes {
    public static final ChannelSpec LOW_CUT = new ChannelSpec(1);
    public static final ChannelSpec DRIVE = new ChannelSpec(2);
}
