/*
 * Three action kinds; GRID, GRID_STARTS and GRID_ENDS are aliases for TRACKS, DEPTH and REBUILD.
 */
package com.selrorix.ui;

public enum ActionKind {
    TRACKS,
    DEPTH,
    REBUILD;

    public static final ActionKind GRID = TRACKS;
    public static final ActionKind GRID_STARTS = DEPTH;
    public static final ActionKind GRID_ENDS = REBUILD;
}
