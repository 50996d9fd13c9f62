package com.selrorix.ui;

import javafx.beans.value.ObservableValue;
import javafx.scene.Cursor;
import javafx.scene.Node;

public final class ResizeCursorListener extends FlagChangeListener {
	public final Node target;
	public final DragValueControl owner;
	@Override
	public void changed(ObservableValue observable, Object oldValue, 
			Object newValue) {
		updateCursor(observable, (Boolean) oldValue, (Boolean) newValue);
	}
	
	public void updateCursor(ObservableValue observable, 
			Boolean oldValue, Boolean newValue) {
		if ( newValue.booleanValue()) {
			target.setCursor(Cursor.H_RESIZE);

		} else {
			target.setCursor(Cursor.V_RESIZE);
		}
	}

	public ResizeCursorListener(DragValueControl owner, boolean fireNow, Node target) {
		super(fireNow);
		this.owner = owner;
		this.target = target;
	}


}
