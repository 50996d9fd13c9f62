/*
 * Forwards a change of the watched value to the owning ActiveItemListener's grid view by setting
 * its viewState to the new value's store; ActiveItemListener attaches it to the active track's
 * currentPattern.
 */
package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.ItemSyncController;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class ItemInfoListener implements ChangeListener<ItemSyncController> {
    final ActiveItemListener owner;

    public void changed(ObservableValue observableValue, ItemSyncController info, ItemSyncController t1) {
        update(observableValue, info, t1);
    }

    ItemInfoListener(ActiveItemListener owner) {
        this.owner = owner;
    }

    public void update(ObservableValue<? extends ItemSyncController> observableValue, ItemSyncController info, ItemSyncController t1) {
        // Only the new value matters; the old one is ignored.
        owner.view.viewState.set(t1.store);
    }
}
