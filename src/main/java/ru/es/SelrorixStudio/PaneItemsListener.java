/*
 * Any change to the observed list, whatever its kind, runs the owner's refresher once per
 * notification.
 */
package ru.es.SelrorixStudio;

import javafx.collections.ListChangeListener;

final class PaneItemsListener implements ListChangeListener {
	final ListListener owner;

	PaneItemsListener(ListListener owner) {
		this.owner = owner;
	}

	@Override
	public void onChanged(ListChangeListener.Change change) {
		this.owner.refresher.run();
	}
}
