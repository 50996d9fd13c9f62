/*
 * Keeps a canvas in step with whichever BandSet an observable value holds: each change refreshes
 * the canvas and moves one shared invalidation listener from the old set's indices to the new
 * set's, skipping whichever side is null.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class BandSetChangeListener implements ChangeListener {
	public InvalidationListener invalidationListener;
	public final GridModel handler;
	public final KeyboardCanvas canvas;

	public BandSetChangeListener(KeyboardCanvas cav, GridModel cl) {
		this.canvas = cav;
		this.handler = cl;
		// One listener instance is kept per object so the reference added to a new set is the same
		// one later removed from it.
		invalidationListener = new InvalidationRefresher2(this);
	}

	@Override
	public void changed(ObservableValue paramObservable, Object paramT1,
			Object newObj) {
		onChanged(paramObservable, (BandSet) paramT1, (BandSet) newObj);
	}

	public void onChanged(ObservableValue paramObservable,
			BandSet oldSkin, BandSet newSkin) {
		this.canvas.refresh();
		if (newSkin != null) {
			newSkin.indices.addListener(this.invalidationListener);
		}
		if (oldSkin != null) {
			oldSkin.indices.removeListener(this.invalidationListener);
		}
	}
}
