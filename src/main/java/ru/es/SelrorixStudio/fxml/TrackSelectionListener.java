/*
 * Reacts when the selected ItemListPane2 changes. It updates visibility for the new pane against
 * the scroll pane and marks that pane's tracks active. It then marks the old pane's tracks
 * inactive.
 */
package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.FlagChangeListener;
import com.selrorix.ui.ItemListPane2;
import com.selrorix.ui.MoveableScrollPane;
import com.selrorix.ui.SequencerTrack;

import javafx.beans.value.ObservableValue;

final class TrackSelectionListener extends FlagChangeListener<ItemListPane2> {
    final EditorBindings owner;

    final MoveableScrollPane scroll;

    public void onSelectionChanged(ObservableValue<? extends ItemListPane2> observableValue, ItemListPane2 oldPane, ItemListPane2 newPane) {
        // A null new pane skips the visibility update and activation, but the old pane's tracks
        // are still deactivated below.
        if(newPane != null) {
            EditorBindings.updateVisibility(newPane, scroll);
            for(SequencerTrack track : (Iterable<SequencerTrack>) newPane.getTracks(false)) {
                track.active.set(true);
            }
        }

        // Deactivation runs after activation, so a track returned by both panes ends up inactive.
        if(oldPane != null) {
            for(SequencerTrack track : (Iterable<SequencerTrack>) oldPane.getTracks(false)) {
                track.active.set(false);
            }
        }
    }

    TrackSelectionListener(EditorBindings owner, boolean flag, MoveableScrollPane scroll) {
        super(flag);
        this.owner = owner;
        this.scroll = scroll;
    }

    public void changed(ObservableValue<? extends ItemListPane2> observableValue, ItemListPane2 oldPane, ItemListPane2 newPane) {
        onSelectionChanged(observableValue, oldPane, newPane);
    }
}
