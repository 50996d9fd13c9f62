/*
 * Map listener that recomputes the curve's enabled state after any change to the Long-keyed
 * geometry map, without looking at what changed.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.collections.MapChangeListener;

public final class MapChangeRelay implements MapChangeListener<Long, List<Geometry>> {

    public final CurveState curve;

    public MapChangeRelay(CurveState curveState) {
        curve = curveState;
    }

    @Override
    public void onChanged(Change<? extends Long, ? extends List<Geometry>> changeEvent) {
        curve.updateEnabledState();
    }
}
