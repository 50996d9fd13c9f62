/*
 * Logs a prefix from ItemRegistry.name followed by the new EventMap through AppLog.logError each
 * time the observed value changes.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

public final class TrackChangeLogger extends FlagChangeListener {
	public final CurveState owner;

	public TrackChangeLogger(CurveState owner, boolean format) {
		super(format);
		this.owner = owner;
	}

	@Override
	public void changed(ObservableValue obs, Object oldVal, Object newVal) {
		// Both values are cast to EventMap, so a value of any other type throws ClassCastException
		// before logging.
		onChanged(obs, (EventMap) oldVal, (EventMap) newVal);
	}

	public void onChanged(ObservableValue obs, EventMap oldVal, EventMap newVal) {
		AppLog.logError((new StringBuilder()).append(ItemRegistry.name("")).append(newVal).toString());
	}

}
