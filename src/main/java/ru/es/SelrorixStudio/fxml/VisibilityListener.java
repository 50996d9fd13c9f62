/*
 * Shows the external step sequencer control only while the newly selected track is in GROUP or
 * ARRANGE mode.
 */
package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.FlagChangeListener;
import com.selrorix.ui.SequencerTrack;
import com.selrorix.ui.TrackState;

import javafx.beans.value.ObservableValue;

final class VisibilityListener extends FlagChangeListener<SequencerTrack> {
    final MainWindow parent;

    VisibilityListener(MainWindow parent, boolean flag) {
        super(flag);
        this.parent = parent;
    }

    public void changed(ObservableValue<? extends SequencerTrack> observableValue, SequencerTrack oldTrack, SequencerTrack newTrack) {
        onTrackChanged(observableValue, oldTrack, newTrack);
    }

    public void onTrackChanged(ObservableValue<? extends SequencerTrack> observableValue, SequencerTrack oldTrack, SequencerTrack newTrack) {
        // Only the new track is consulted; for example, switching to a CLIP track hides the
        // control whatever the old track was.
        boolean flag = newTrack.mode.getValue() == TrackState.GROUP || newTrack.mode.getValue() == TrackState.ARRANGE;
        parent.controller.stepSequencerExternal.setVisible(flag);
        // setManaged follows setVisible, so the hidden control also gives up its layout space.
        parent.controller.stepSequencerExternal.setManaged(flag);
    }
}
