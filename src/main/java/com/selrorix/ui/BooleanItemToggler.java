/*
 * Keeps an item's presence in an observable list in step with a boolean value: each change removes
 * the item when the new value equals expected and adds it otherwise.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;

public final class BooleanItemToggler implements ChangeListener<Boolean>{
	public final boolean expected;
	public final CheckToggleButton source;
	public final Object item;
	public final ObservableList items;

	@Override
	public void changed(ObservableValue<? extends Boolean> observable,
			Boolean oldValue, Boolean newValue) {
		updateMembership(observable, oldValue, newValue);
	}

	public void updateMembership(ObservableValue<? extends Boolean> observable,
			Boolean oldValue, Boolean newValue) {
		// The comparison unboxes newValue, so a null value throws; remove drops only one
		// occurrence of the item.
		if(newValue == expected)
			items.remove(item);
		else
			items.add(item);
	}
	public BooleanItemToggler(CheckToggleButton source, boolean expected,
			ObservableList items, Object item) {
		super();
		this.source = source;
		this.expected = expected;
		this.items = items;
		this.item = item;
	}
}
