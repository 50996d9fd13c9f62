/*
 * Its one constant, PLAIN, is arranged and has no bottom panel.
 */
package com.selrorix.ui;

public enum TrackType {
    PLAIN(true, false);

    public final boolean arranged;

    public final boolean hasBottomPanel;

    TrackType(boolean arranged, boolean hasBottomPanel) {
        this.arranged = arranged;
        this.hasBottomPanel = hasBottomPanel;
    }
}
