/*
 * Shows how many entries the list in the panel's editing value holds, as plain text such as "3".
 */
package com.selrorix.ui;

import javafx.collections.ObservableList;

public final class LabelRefresher extends RunnableTask
{
	public final ToolPanel panel;
	public final StyledLabel label;

	public LabelRefresher(ToolPanel panel, StyledLabel label)
	{
		this.panel = panel;
		this.label = label;
	}

	@Override
	public void execute()
	{
		// With no value, the label keeps its old text.
		if (panel.editing.getValue() != null)
		{
			label.setText("" + ((ObservableList) panel.editing.getValue()).size());
		}
	}
}
