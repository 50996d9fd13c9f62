/*
 * Pushes the store of the newly current pattern into the timeline and three piano-roll views, the
 * center, the velocity panel and the time stretch, so all four show the same data. DocumentBinder
 * adds it to the current track's pattern property and removes it from the previous track's.
 */
package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.FlagChangeListener;
import com.selrorix.ui.ItemSyncController;

import javafx.beans.value.ObservableValue;

final class PageLabelUpdater extends FlagChangeListener {


    public void onModelChanged(ObservableValue observableValue, ItemSyncController oldPattern,
                                          ItemSyncController newPattern) {
        // The new pattern is dereferenced without a null check, so the pattern property is
        // expected never to change to null while this listener is attached.
        owner.target.timeline.viewState.set(newPattern.store);
        owner.owner.controller.pianoRollCenter.trackProperty.set(newPattern.store);
        owner.owner.controller.pianoRollVeloPanel.itemsProperty.set(newPattern.store);
        owner.owner.controller.pianoRollTimeStretch.tracks.set(newPattern.store);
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
