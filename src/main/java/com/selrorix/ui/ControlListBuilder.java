/*
 * Rebuilds the content box with one titled control for each property key of the selected output's
 * studio settings.
 */
package com.selrorix.ui;

import javafx.scene.layout.VBox;

public final class ControlListBuilder extends RunnableTask
{
	public final ToolPanel panel;
	public final VBox content;

	public ControlListBuilder(ToolPanel panel, VBox content)
	{
		this.panel = panel;
		this.content = content;
	}

	@Override
	public void execute() throws Exception
	{
		// Cleared first, so with no output or no device the box is left empty.
		content.getChildren().clear();
		MidiOutput output = (MidiOutput) panel.selected.getValue();
		if (output == null || output.deviceRef.get() == null)
			return;
		StudioSettings settings = (StudioSettings) output.deviceRef.get();
		// Controls follow the key set's order; each key is cast to MidiPatchMessage.
		for (Object key : settings.properties.keySet())
		{
			ParameterControl control = panel.findControl((MidiPatchMessage) key);
			content.getChildren().add(SynthPanel.factory.createDefaultTitledItem(control));
		}
	}
}
