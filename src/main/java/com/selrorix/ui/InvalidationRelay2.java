/*
 * Forwards every invalidation of an observed value to the dialog's refresh method; the observable
 * itself is never inspected.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class InvalidationRelay2 implements InvalidationListener {
	public final FileDialog dialog;

	public void invalidated(Observable observable) {
		dialog.refresh();
	}

	public InvalidationRelay2(FileDialog fileDialog) {
		dialog = fileDialog;
	}
}
