package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.FlagChangeListener;
import com.selrorix.ui.ItemSyncController;

import javafx.beans.value.ObservableValue;

final class PageLabelUpdater extends FlagChangeListener {


    public void onModelChanged(ObservableValue observableValue, ItemSyncController itemSyncController,
                                          ItemSyncController itemSyncController2) {
        owner.target.timeline.viewState.set(itemSyncController2.store);
        owner.owner.controller.pianoRollCenter.trackProperty.set(itemSyncController2.store);
        owner.owner.controller.pianoRollVeloPanel.itemsProperty.set(itemSyncController2.store);
        owner.owner.controller.pianoRollTimeStretch.tracks.set(itemSyncController2.store);
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        onModelChanged(observable, (ItemSyncController) oldValue, (ItemSyncController) newValue);
    }

	final DocumentBinder owner;
	PageLabelUpdater(DocumentBinder owner, boolean value) {
        super(value);
        this.owner = owner;
    }


}
