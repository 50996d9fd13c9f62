/*
 * Resizes the curve view to its preferred content height, then refreshes its selection, snap, grid
 * and renderer layers in that order.
 */
package com.selrorix.ui;

public final class CurveRefreshTask extends RunnableTask {
	public final CurveState state;

	public CurveRefreshTask(CurveState state) {
		this.state = state;
	}

	@Override
	public void execute() throws Exception {
		state.setPrefHeight(state.getPreferredContentHeight());
		state.selectionLayer.refresh();
		state.snapLayer.refresh();
		state.gridLayer.refresh();
		state.rendererLayer.refresh();
	}
}
