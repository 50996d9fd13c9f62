/*
 * Moves one invalidation listener from the previous item pane to the new one whenever the watched
 * pane value changes, so that listener watches the items and changes of the current pane only.
 */
package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.FlagChangeListener;
import com.selrorix.ui.ItemListPane2;

import javafx.beans.InvalidationListener;
import javafx.beans.value.ObservableValue;

final class ListenerBinder extends FlagChangeListener {
	final EditorBindings owner;
	final InvalidationListener listener;
	
	ListenerBinder(EditorBindings owner, boolean fl, InvalidationListener invalidationListener) {
		super(fl);
        this.owner = owner;
        listener = invalidationListener;
	}


	@Override
	public void changed(ObservableValue observableValue, Object object, Object object2) {
        this.bindItemList(observableValue, (ItemListPane2)object, (ItemListPane2)object2);
	}
	
	public void bindItemList(ObservableValue observableValue, ItemListPane2 oldPane, ItemListPane2 newPane) {
		if (oldPane != null) {
			oldPane.items.removeListener(listener);
			oldPane.changes.removeListener(listener);
		}
		if (newPane != null) {
			newPane.items.addListener(listener);
			newPane.changes.addListener(listener);
		}
		// Fires the listener once after rebinding, so a pane switch refreshes dependents even if
		// the new pane's lists never change; it also fires when the new pane is null.
		listener.invalidated(null);
	}
}
