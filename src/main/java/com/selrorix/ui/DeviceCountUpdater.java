/*
 * Task that labels the listener's view with a count text followed by the size of the shared
 * ToolPanel items list, or with a fallback text when that list is empty.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.fxml.controllers.DeviceMiniPanelController;

public final class DeviceCountUpdater extends RunnableTask {
	public final DeferredRefreshListener listener;

	public DeviceCountUpdater(final DeferredRefreshListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void execute() throws Exception {
		if (!ToolPanel.items.isEmpty()) {
			listener.view.setText(CountText.text("") + ToolPanel.items.size());
		} else {
			listener.view.setText(DeviceMiniPanelController.text(""));
		}
	}
}
