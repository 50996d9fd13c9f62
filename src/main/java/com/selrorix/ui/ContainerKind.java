/*
 * Two shared channel specs: input built with 1, output with 2.
 */
package com.selrorix.ui;

public final class ContainerKind {
    public static final ChannelSpec INPUT = new ChannelSpec(1);
    public static final ChannelSpec OUTPUT = new ChannelSpec(2);
}
