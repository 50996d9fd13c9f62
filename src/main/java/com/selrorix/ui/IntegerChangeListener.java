/*
 * Rechecks a curve state's enabled flag whenever an observed value changes; the old and new values
 * are cast to Integer, so a non-Integer value throws ClassCastException, and are otherwise unused.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class IntegerChangeListener implements ChangeListener {
public final CurveState state;
	public void onChanged( ObservableValue observable, Integer oldValue, Integer newValue ) {
		state.updateEnabledState();
	}

	@Override
	public void changed( ObservableValue o, Object oldValue,  Object newValue ) {
	    onChanged( o, (Integer)oldValue, (Integer)newValue ); 	
	}

	public IntegerChangeListener(CurveState state) {
		this.state = state;
	}
}
