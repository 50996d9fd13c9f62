/*
 * A float-valued parameter control that hands numeric input on to its parent.
 */
package com.selrorix.ui;

public final class FloatParameter extends ParameterControl {
	public final ToolPanel panel;

	public FloatParameter(ToolPanel patch, AudioNode track, MidiPatchMessage command, ParameterModel item, float aFloat) {
		super(track, command, item, aFloat);
		this.panel = patch;
	}

	@Override
	public void setFromNumber(Number value) {
		// Any Number is narrowed to float before the parent is told, with all three flags set to
		// true.
		parent.onParameterChanged(this, value.floatValue(), true, true, true);
	}
}
