/*
 * Reacts to a change of a numeric value by inspecting the event map held in the given property.
 * When a map is present, has nothing pending and reports needsUpdate, an UpdateTask for this
 * listener is queued on the scheduler singleton, keyed by the owner's enabled flag.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class SelectionChangeListener3 
	implements ChangeListener 
{
	public final CurveState owner;
	public final Property property;

	@Override
	public 	void changed(final ObservableValue property, final Object oldValue, final Object newValue)
	{
		onChange(property, (Number) oldValue, (Number) newValue);
	} 
	/**
	 * The old and new numbers are not consulted; only the property's current map decides.
	 */
	public void onChange(final ObservableValue owner0, final Number oldValue, final Number token)
	{
		if (property.getValue() == null) return;
		if (!((EventMap)property.getValue()).pending.isEmpty()) return;
		if (((EventMap)property.getValue()).needsUpdate()) {
			TaskScheduler3.getInstance().addKeyedHandler(
				owner.enabledFlag, 
				new UpdateTask(this));
		}
	}

	public SelectionChangeListener3(CurveState owner0, Property property0) {
		owner = owner0;
		property = property0;
	}
}
