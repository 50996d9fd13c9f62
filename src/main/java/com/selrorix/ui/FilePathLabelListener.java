/*
 * Shows the file held in the watched property as the label's text whenever a change arrives.
 */
package com.selrorix.ui;

import java.io.File;

import javafx.beans.property.Property;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Label;

public final class FilePathLabelListener extends FlagChangeListener {
	public final Label label;
	public final Property property;

	public FilePathLabelListener(boolean bidirectional, Label label, Property property) {
		super(bidirectional);
		this.label = label;
		this.property = property;
	}

	@Override
	public void changed(ObservableValue observable, Object oldValue,
			Object newValue) {
		update(observable, (File) oldValue, (File) newValue);
	}

	public void update(ObservableValue observable, File oldValue,
			File newValue) {
		// The text comes from the property's current value, not from newValue, and that value must
		// be a non-null File; toString gives the path as the File was built, so a relative path
		// stays relative.
		label.setText(((File) property.getValue()).toString());
	}

}
