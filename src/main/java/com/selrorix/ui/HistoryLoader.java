package com.selrorix.ui;

// The device panel whose latest recorded entries are sent to its device.
public final class HistoryLoader {
    /**
     * Only holds the panel; it is set once and never changed.
     */
    public final ToolPanel panel;

    public HistoryLoader(ToolPanel panel) {
        this.panel = panel;
    }
}
