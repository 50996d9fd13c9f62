/*
 * Keeps a button disabled while the table has no selected item; onChanged re-reads the selection
 * and sets the button state, and the base watcher is given the observables.
 */
package com.selrorix.ui;

import javafx.beans.Observable;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.scene.control.TableSelectionModel;
import javafx.scene.control.TableView;

// Browser selection binding
public final class SelectionBinding extends ObservableWatcher
{

	public SelectionBinding(final ChannelSettings configPanel, final Observable[] observables, final StyledButton button, final TableView browser) {
		super(observables);
		this.owner = configPanel;
		this.button = button;
		this.table = browser;
		// Called after the fields are set, since onChanged reads button and table, so the button
		// starts correct before any change.
		onChanged();
	}

	
	
	
	@Override
	public void onChanged() {
		final StyledButton b = button;
		final TableView t = table;
		final TableSelectionModel model = t.getSelectionModel();
		final ReadOnlyObjectProperty selectedProperty = model.selectedItemProperty();
		final Object value = selectedProperty.getValue();
		// Null selection disables; any selected item enables.
		b.setDisable(!(value != null));
	}

	
	public final StyledButton button;
	public final TableView table;
	public final ChannelSettings owner;
}
