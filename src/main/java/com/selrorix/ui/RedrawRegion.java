/*
 * Seven redraw region constants, from ALL down to PLAYHEAD, in order.
 */
package com.selrorix.ui;

public enum RedrawRegion {
    ALL,
    FULL,
    CONTENT,
    GRID,
    EVENTS,
    HOVER,
    PLAYHEAD
}
