/*
 * Rebuilds a vertical box of track panes from the current item pane each time something it listens
 * to is invalidated. It then passes the invalidation on to a second listener, so work that depends
 * on the refreshed children runs after them.
 */
package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.ItemListPane2;
import com.selrorix.ui.OrderedItemList;
import com.selrorix.ui.SequencerTrack;

import java.util.Iterator;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.scene.layout.VBox;

final class ChildrenRefresher implements InvalidationListener {
	final VBox box;
	final InvalidationListener listener;
	final EditorBindings owner;
	ChildrenRefresher(EditorBindings owner, VBox vBox, InvalidationListener invalidationListener) {
        this.owner = owner;
        box = vBox;
        listener = invalidationListener;
    }

	@Override
	public void invalidated(Observable observable) {
		ItemListPane2 pane;
		ItemListPane2 current = pane = (ItemListPane2) owner.window.itemPane.get();
		// Clearing first means a missing item pane leaves the box empty, and the early return then
		// also skips the chained listener.
		box.getChildren().clear();
		if (current == null) {
			return;
		}
        // With the toolbar's single-track flag off, every track is shown in the order of a sorted
        // copy, so the item list itself is not reordered; with it on, only the selected track's
        // pane is added, which expects a selected track to exist.
        if (!(Boolean) owner.window.toolbar.singleTrackOnly.get()) {
            Iterator iterator = OrderedItemList.sortedCopy(pane.items).iterator();
            while (iterator.hasNext()) {
                SequencerTrack track = (SequencerTrack) iterator.next();
                box.getChildren().add(track.getPane());
            }
        } else {
            SequencerTrack selected = pane.getSelectedTrack();
            box.getChildren().add(selected.getPane());
        }
		// Called with null because the chained listener is given no source observable.
		listener.invalidated(null);
	}
}
