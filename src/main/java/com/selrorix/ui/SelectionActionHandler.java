/*
 * Handles an action's outcome: failure messages go to the panel host's log; on success a non-empty
 * editing list is recorded into history, its size is reported, and editing is cleared.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.collections.ObservableList;

public final class SelectionActionHandler implements StatusListener {
	public final SelectionHost host;

	@Override
	public void onStatus(boolean success, String message) {
        if ( !success ) {
            host.panel.host.log.report(message, "");
        }
        else {
			if ( !((ObservableList) host.panel.editing.getValue()).isEmpty() ) {
				host.panel.recordHistory((List) host.panel.editing.getValue());
				host.panel.host.log.report(StereoPan.text("") + ((ObservableList) host.panel.editing.getValue()).size(), "");
				// Cleared only after reporting, because the count is read from this list.
				host.panel.editing.setValue(null);
			}
        }
	}

	public SelectionActionHandler(SelectionHost panel) {
		host = panel;
	}
}
