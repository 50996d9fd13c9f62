/*
 * Invalidation listener that has the curve state update its enabled state whenever an observed
 * value goes invalid.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class SegmentListener implements InvalidationListener {
    public final CurveState curve;

    public SegmentListener(CurveState curve) {
        this.curve = curve;
    }

    @Override
    public void invalidated(Observable observable) {
        curve.updateEnabledState();
    }
}
