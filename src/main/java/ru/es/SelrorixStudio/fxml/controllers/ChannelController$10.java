/*
 * Keeps a toggle button's selection in step with the boolean flag that this listener is attached
 * to.
 */
package ru.es.SelrorixStudio.fxml.controllers;

import com.selrorix.ui.FlagChangeListener;

import javafx.beans.value.ObservableValue;
import javafx.scene.control.ToggleButton;

final class ChannelController$10 extends FlagChangeListener {
	final ToggleButton button;

	@Override
	public void changed(final ObservableValue o,final Object o1,final Object o2) {
		updateSelected(o,(Boolean) o1,(Boolean) o2);
	}

	/**
	 * callAtBind goes straight to the FlagChangeListener constructor; the button is the only node
	 * this listener updates.
	 */
	ChannelController$10(final boolean callAtBind,final ToggleButton button) {
		super(callAtBind);
		this.button=button;
	}

	public void updateSelected(final ObservableValue<? extends Boolean> observable,final Boolean oldValue,final Boolean newValue) {
		button.setSelected(newValue);
	}
}
