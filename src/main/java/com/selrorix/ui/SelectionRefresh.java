/*
 * Runnable that asks both panels of its SelectionChangeListener5 to lay themselves out again.
 */
package com.selrorix.ui;

public final class SelectionRefresh implements Runnable {
    public final SelectionChangeListener5 listener;

    public SelectionRefresh(SelectionChangeListener5 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Each call only marks its panel for a new layout pass, which JavaFX runs later.
        listener.primaryPanel.requestLayout();
        listener.secondaryPanel.requestLayout();
    }
}
