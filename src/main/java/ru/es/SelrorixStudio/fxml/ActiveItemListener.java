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

    public void onTrackChanged(ObservableValue<? extends SequencerTrack> observableValue, SequencerTrack itemView2, SequencerTrack t1) {
        if(itemView2 != null) {
            itemView2.currentPattern.removeListener(listener);
        }

        if(t1 != null) {
            t1.currentPattern.addListener(listener);
            view.setVisible(t1.mode.getValue() == TrackState.SEQUENCER);
            view.setManaged(t1.mode.getValue() == TrackState.SEQUENCER);
            view.track.set(t1);
            view.viewState.set(t1.currentPattern.getValue().store);
            property.set(t1.mode.getValue() != TrackState.ARRANGE);
        }

    }

    ChangeListener listener = new ItemInfoListener(this);

    public void changed(ObservableValue<? extends SequencerTrack> observableValue, SequencerTrack itemView2, SequencerTrack t1) {
        onTrackChanged(observableValue, itemView2, t1);
    }
}
