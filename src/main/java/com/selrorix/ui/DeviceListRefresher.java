/*
 * Task that gives the tool panel a new empty observable list as its editing value, then has the
 * selected output's bridge scan into that same list, reporting to a ListValidationHandler.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.collections.FXCollections;

public final class DeviceListRefresher extends RunnableTask {
	public final ToolPanel toolPanel;

	public DeviceListRefresher(final ToolPanel toolPanel) {
		super();
		this.toolPanel = toolPanel;
	}

	@Override
	public void execute() throws Exception {
		toolPanel.editing.setValue(FXCollections.observableArrayList());
		((MidiOutput) toolPanel.selected.getValue()).bridge.scan((List) toolPanel.editing.getValue(), 9999, 60000, new ListValidationHandler(this));
	}
}
