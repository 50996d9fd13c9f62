/*
 * Moves one invalidation listener between page tree models when the watched model changes: it is
 * taken off the old model's item list and multi-select listener collection, put on the new
 * model's, then fired once so dependents refresh for the new model.
 */
package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.FlagChangeListener;
import com.selrorix.ui.PageTreeModel;

import javafx.beans.InvalidationListener;
import javafx.beans.value.ObservableValue;

final class ValueListenerBinder extends FlagChangeListener {
	final InvalidationListener listener;
	
	final MainWindow owner;
	ValueListenerBinder(MainWindow owner, boolean value, InvalidationListener invalidationListener) {
        super(value);
        this.owner = owner;
        listener = invalidationListener;
    }

    public void bind(ObservableValue observableValue, PageTreeModel oldModel, PageTreeModel newModel) {
        if (oldModel != null) {
            oldModel.items.removeListener(listener);
            // The multi-select side is edited through its listeners collection directly; add and
            // remove pass the same instance, which lets a later model change detach it again.
            oldModel.multiSelect.listeners.remove(listener);
        }
        if (newModel != null) {
            newModel.items.addListener(listener);
            newModel.multiSelect.listeners.add(listener);
        }
        // Fires even when the new model is null, so dependents also see the model being cleared.
        listener.invalidated(null);

    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        bind(observable, (PageTreeModel) oldValue, (PageTreeModel) newValue);
    }

}
