/*
 * Invalidation listener that, on any change, adds a RedrawRequest built from itself to the session
 * state, reached through the panel's owner, with addOrdered.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class RefreshListener2 implements InvalidationListener {
	public final LabelRefresher model;
	public final ToolPanel panel;

	public RefreshListener2(ToolPanel panel, LabelRefresher model) {
		this.panel = panel;
		this.model = model;
	}

	@Override
	public void invalidated(Observable arg0) {
		panel.owner.session.context.sessionState.addOrdered(new RedrawRequest(this));
	}
}
