package com.selrorix.ui;

// The arrangement of the project: the drag under way is shared by all its track panes.
public final class ProjectPane {
    /**
     * These fields are static, so every ProjectPane instance overwrites the same drag ticks and
     * bounds.
     */
    public static int dragStartTick;
    public static int dragEndTick;
    public static int dragStartMin;
    public static int dragStartMax;

    public final ChartUpdateTask settings;

    public ProjectPane(ChartUpdateTask settings) {
        this.settings = settings;
    }
}
