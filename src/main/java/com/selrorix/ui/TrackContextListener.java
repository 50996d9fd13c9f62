/*
 * On run, refreshes the curve state's grid, snap, renderer and selection layers, in that order.
 */
package com.selrorix.ui;

public final class TrackContextListener implements Runnable {
	public final CurveState state;

	public TrackContextListener(CurveState state) {
		this.state = state;
	}

	@Override
	public void run() {
		state.gridLayer.refresh();
		state.snapLayer.refresh();
		state.rendererLayer.refresh();
		state.selectionLayer.refresh();
	}
}
