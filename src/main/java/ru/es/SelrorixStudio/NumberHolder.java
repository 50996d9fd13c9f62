package ru.es.SelrorixStudio;

import javafx.collections.SetChangeListener;

final class NumberHolder implements SetChangeListener {
	final SelectionModel2 model;

	NumberHolder(SelectionModel2 model) {
		this.model = model;
	}

	// keeps the selected items in the order they were selected
	@Override
	public void onChanged(SetChangeListener.Change change) {
		// Removal is handled before addition, so the list follows the order of the changes.
		if (change.wasRemoved()) {
			model.selectedTracks.remove(change.getElementRemoved());
		}
		if (change.wasAdded()) {
			model.selectedTracks.add(change.getElementAdded());
		}
	}
}
