package com.selrorix.ui;

// The tool that selects in a timeline view.
public final class SelectTool {
    /**
     * Both references are final, set at construction and never reassigned.
     */
    public final TimelineView view;
    public final NodeFactory factory;

    public SelectTool(TimelineView view, NodeFactory factory) {
        this.view = view;
        this.factory = factory;
    }
}
