/*
 * Keeps an integer target at a shared source's value plus a fixed offset whenever a watched value
 * changes.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

public final class IntegerOffsetListener extends FlagChangeListener
{
	public final IntegerValueProperty target;
	public final int offset;
	public final SharedProperty source;

	@Override
	public void changed(ObservableValue o, Object oldVal, Object newVal) 
	{
		update(o, (Integer)oldVal, (Integer)newVal);
	}

	public IntegerOffsetListener(boolean enabled, SharedProperty source, int offset, IntegerValueProperty target) 
	{
		super(enabled);
		this.source = source;
		this.offset = offset;
		this.target = target;
	}

	public void update(ObservableValue o, Integer oldVal, Integer newVal) 
	{
		// The changed values are ignored; source 4 with offset -1 gives 3, and target is set only
		// when it differs.
		int value = (int) source.getValue() + offset;
		
		if(((Integer)target.getValue()) != value)target.set(value);
	}
}
