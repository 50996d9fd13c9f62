/*
 * Task that writes the size of the tool panel's edited list into the count label;
 * ListCountListener queues it.
 */
package com.selrorix.ui;

import javafx.collections.ObservableList;

public final class CountTextUpdater extends RunnableTask
{
	@Override
	public void execute()
	{
		// When nothing is being edited the label keeps its previous count; otherwise the value is
		// cast to ObservableList.
		if (listener.toolPanel.editing.getValue() != null)
		{
			listener.countLabel.setText("" + ((ObservableList)listener.toolPanel.editing.getValue()).size());
		}
	}

	public final ListCountListener listener;

	public CountTextUpdater(ListCountListener listener)
	{
		super();
		this.listener = listener;
	}
}
