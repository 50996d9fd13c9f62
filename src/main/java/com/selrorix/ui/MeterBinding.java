/*
 * Redraws the meter through LevelMeter.refresh whenever a watched source changes.
 */
package com.selrorix.ui;

import javafx.beans.Observable;

// Another range or orientation redraws the meter.
public final class MeterBinding extends ObservableWatcher {
	public final LevelMeter meter;

	public MeterBinding(LevelMeter meter, Observable... sources) {
		super(sources);
		this.meter = meter;
		// This call draws the meter from its start-up state before any source changes.
		onChanged();
	}

	@Override
	public void onChanged() {
		if (this.meter != null) {
			LevelMeter.refresh(meter);
		}
	}
}
