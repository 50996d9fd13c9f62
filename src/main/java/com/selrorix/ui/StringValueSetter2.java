/*
 * Value setter for strings that keeps a reference to a selected-file action.
 */
package com.selrorix.ui;

public final class StringValueSetter2 implements ValueSetter<String> {
	public final SelectedFileAction action;

	public StringValueSetter2(SelectedFileAction selectedFileAction) {
		this.action = selectedFileAction;
	}

	@Override
	public
	void set(String t) {
	}
}
