/*
 * Reacts to any invalidation by only setting the chart's pending flag, so the chart's redraw is
 * left to whatever reads that flag.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class RefreshOnInvalidateListener implements InvalidationListener {
	public final ChartPanel chart;
	public RefreshOnInvalidateListener (ChartPanel chart){
		this.chart=chart;
	}
	@Override
	public void invalidated(Observable observable) {
		ChartPanel.setPendingFlag(chart, true);
	}

}
