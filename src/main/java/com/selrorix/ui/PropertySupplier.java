/*
 * Supplies the name property of the tool panel's selected MIDI output, or a new standalone
 * SharedProperty when nothing is selected.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;

public final class PropertySupplier implements ValueSupplier
{
	@Override
	public Property get()
	{
		if (toolPanel.selected.getValue() == null)
		{
			// The fallback is created on each call, so edits made to it are not kept.
			return new SharedProperty(GainProcessor.decode(""));
		}
		return ((MidiOutput)toolPanel.selected.getValue()).deviceName;
	}

	public final ToolPanel toolPanel;

	public PropertySupplier(ToolPanel toolPanel)
	{
		this.toolPanel = toolPanel;
	}
}
