package com.selrorix.ui;

public final class SelectionHost {
    public final ToolPanel panel;
    public final DropdownButton selector;

    public SelectionHost(ToolPanel panel, DropdownButton selector) {
        this.panel = panel;
        this.selector = selector;
    }
}
