/*
 * Any invalidation of the watched value marks the panel owner's session dirty; nothing here clears
 * that flag.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class ToolListener implements InvalidationListener {
	public final ToolPanel panel;

	public ToolListener(ToolPanel panel) {
		this.panel = panel;
	}

	@Override
	public void invalidated(Observable observable) {
		panel.owner.session.dirty = true;
	}
}
