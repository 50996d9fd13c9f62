/*
 * When run, attaches one invalidation listener to both the session state and the panel's editing
 * property.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;

public final class ListenerAttachTask extends RunnableTask {

	public final ToolPanel panel;
	public final InvalidationListener listener;

	public ListenerAttachTask(ToolPanel panel, InvalidationListener listener) {
		this.panel = panel;
		this.listener = listener;
	}

	@Override
	public void execute() throws Exception {
		panel.owner.session.context.sessionState.addListener(listener);
		panel.editing.addListener(listener);
		// Fires the listener once right away, with a null observable, so it reflects the current
		// state before any change arrives.
		listener.invalidated(null);
	}
}
