/*
 * Pairs a tool panel with a selection mouse handler, both fixed at construction.
 */
package com.selrorix.ui;

public final class SelectionHost {
    public final ToolPanel panel;
    public final SelectionMouseHandler selector;

    public SelectionHost(ToolPanel panel, SelectionMouseHandler selector) {
        this.panel = panel;
        this.selector = selector;
    }
}
