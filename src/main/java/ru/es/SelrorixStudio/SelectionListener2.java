/*
 * On each selection change, moves the muteState flag from the old track to the new one, then picks
 * the owner's selected group from the new track and updates the group label from that group.
 * Either track may be null, and each side is skipped when it is.
 */
package ru.es.SelrorixStudio;

import com.selrorix.ui.ItemListPane2;
import com.selrorix.ui.SequencerTrack;
import com.selrorix.ui.TrackState;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class SelectionListener2
implements ChangeListener {
    final MainWindow owner;
    final SelectionModel2 model;

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        this.onSelectionChanged(observable, (SequencerTrack)oldValue, (SequencerTrack)newValue);
    }

    public void onSelectionChanged(ObservableValue observable, SequencerTrack oldTrack, SequencerTrack newTrack) {
        if (oldTrack != null) {
            oldTrack.muteState.set(false);
        }
        if (newTrack != null) {
            newTrack.muteState.set(true);
            // The group is chosen in this order: the parent track when the mode usesParent, else
            // the song when it has an initialTrack, else no group; a preview track that matches
            // neither keeps the previous group.
            if (((TrackState)newTrack.mode.get()).usesParent) {
                this.owner.selectedGroup.set(newTrack.parentTrack);
            } else if (newTrack.song.initialTrack != null) {
                this.owner.selectedGroup.set(newTrack.song);
            } else if (!newTrack.isPreview) {
                this.owner.selectedGroup.set(null);
            }
        }
        // The group value is cast to ItemListPane2, so parentTrack and song must be such panes;
        // groupBinding is released while the label is set and bound to groupSource again
        // afterwards, and with no group the label takes defaultGroup's title and the binding is
        // left alone.
        if (this.owner.selectedGroup.get() != null) {
            this.owner.groupBinding.unbind();
            this.owner.groupLabel.set(((ItemListPane2)this.owner.selectedGroup.getValue()).getTitle());
            this.owner.groupBinding.bind(this.owner.groupSource);
        } else {
            this.owner.groupLabel.set(this.owner.defaultGroup.getTitle());
        }
    }

    SelectionListener2(SelectionModel2 model, MainWindow owner) {
        this.model = model;
        this.owner = owner;
    }
}
