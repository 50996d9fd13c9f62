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
	
	public void bindItemList(ObservableValue observableValue, ItemListPane2 itemListPane2, ItemListPane2 itemListPane22) {
		if (itemListPane2 != null) {
			itemListPane2.items.removeListener(listener);
			itemListPane2.changes.removeListener(listener);
		}
		if (itemListPane22 != null) {
			itemListPane22.items.addListener(listener);
			itemListPane22.changes.addListener(listener);
		}
		listener.invalidated(null);
	}
}
