/*
 * Keeps a sequencer grid view pointed at the active track. On each track change it moves a pattern
 * listener from the old track to the new one. It then shows the grid only for SEQUENCER tracks and
 * hands the grid the track and the store of its current pattern. It also sets a flag that is false
 * only for ARRANGE tracks. The ItemInfoListener held in listener keeps viewState in step when the
 * new track's pattern changes later.
 */
package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.FlagChangeListener;
import com.selrorix.ui.SequencerGrid;
import com.selrorix.ui.SequencerTrack;
import com.selrorix.ui.TrackState;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class ActiveItemListener extends FlagChangeListener<SequencerTrack> {
    final MainWindow parent;

    final SequencerGrid view;

    final SimpleBooleanProperty property;

    ActiveItemListener(MainWindow parent, boolean flag, SequencerGrid view, SimpleBooleanProperty property) {
        super(flag);
        this.parent = parent;
        this.view = view;
        this.property = property;
    }

    public void onTrackChanged(ObservableValue<? extends SequencerTrack> observableValue, SequencerTrack oldTrack, SequencerTrack newTrack) {
        // Detaching from the old track first stops its later pattern changes from overwriting the
        // grid state shown for the new track.
        if(oldTrack != null) {
            oldTrack.currentPattern.removeListener(listener);
        }

        if(newTrack != null) {
            newTrack.currentPattern.addListener(listener);
            view.setVisible(newTrack.mode.getValue() == TrackState.SEQUENCER);
            view.setManaged(newTrack.mode.getValue() == TrackState.SEQUENCER);
            view.track.set(newTrack);
            view.viewState.set(newTrack.currentPattern.getValue().store);
            property.set(newTrack.mode.getValue() != TrackState.ARRANGE);
        }

    }

    /**
     * A single instance serves every track, so removeListener on the old track finds the same
     * object that addListener registered.
     */
    ChangeListener listener = new ItemInfoListener(this);

    public void changed(ObservableValue<? extends SequencerTrack> observableValue, SequencerTrack oldTrack, SequencerTrack newTrack) {
        onTrackChanged(observableValue, oldTrack, newTrack);
    }
}
