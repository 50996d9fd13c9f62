/*
 * Holds one final reference to a pane, set at construction.
 */
package com.selrorix.ui;

public final class ValidationHost {
    public final ToolPanel pane;

    public ValidationHost(ToolPanel pane) {
        this.pane = pane;
    }
}
