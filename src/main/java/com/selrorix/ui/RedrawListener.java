/*
 * Invalidation listener that refreshes the renderer layer of the held CurveState on any
 * invalidation, whichever observable fired.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class RedrawListener implements InvalidationListener {

    public final com.selrorix.ui.CurveState state;

    public RedrawListener(com.selrorix.ui.CurveState state) {
        this.state = state;
    }

    @Override
    public void invalidated(Observable observable) {
        state.rendererLayer.refresh();
    }
}
