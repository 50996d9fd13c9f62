/*
 * Invalidation listener that calls run on the panel controller's refresh task each time an
 * observed value goes invalid.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class RunnableInvalidationListener implements InvalidationListener {
    public final PanelController panel;

    public RunnableInvalidationListener(PanelController panel) {
        this.panel = panel;
    }

    @Override
    public void invalidated(Observable observable) {
        panel.refreshTask.run();
    }
}
