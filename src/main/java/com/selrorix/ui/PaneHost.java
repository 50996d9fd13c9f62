package com.selrorix.ui;

public final class PaneHost {
    public final PaneParameter panel;

    public PaneHost(PaneParameter panel) {
        this.panel = panel;
    }
}
