/*
 * Playback states, each fixing six flags in constructor order: active, container, editable,
 * focused, frozen, segmented. Only RECORDING is active and only PAGED is segmented. Only PAUSED
 * and RECORDING are frozen, and PROJECT, NESTED and ROOT are the containers.
 */
package com.selrorix.ui;

public enum PlaybackMode {
    DEFAULT(false, false, true, true, false, false),
    PAGED(false, false, true, true, false, true),
    PROJECT(false, true, false, true, false, false),
    NESTED(false, true, false, true, false, false),
    ROOT(false, true, false, true, false, false),
    ONE_SHOT(false, false, false, false, false, false),
    PING_PONG(false, false, false, false, false, false),
    STOPPED(false, false, false, false, false, false),
    PAUSED(false, false, false, false, true, false),
    RECORDING(true, false, false, true, true, false);

    public final boolean active;

    public final boolean container;

    public final boolean editable;

    public final boolean focused;

    public final boolean frozen;

    public final boolean segmented;

    /**
     * Arguments bind by position, so each constant's argument list must follow this parameter
     * order.
     */
    PlaybackMode(boolean active, boolean container, boolean editable, boolean focused, boolean frozen,
            boolean segmented) {
        this.active = active;
        this.container = container;
        this.editable = editable;
        this.focused = focused;
        this.frozen = frozen;
        this.segmented = segmented;
    }
}
