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

    public void bind(ObservableValue observableValue, PageTreeModel samplePageModel, PageTreeModel item) {
        if (samplePageModel != null) {
            samplePageModel.items.removeListener(listener);
            samplePageModel.multiSelect.listeners.remove(listener);
        }
        if (item != null) {
            item.items.addListener(listener);
            item.multiSelect.listeners.add(listener);
        }
        listener.invalidated(null);

    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        bind(observable, (PageTreeModel) oldValue, (PageTreeModel) newValue);
    }

}
