/*
 * Rewires the main window's channel strip whenever the selected track changes. For a new track it
 * points the volume regulator and the peak and RMS meters at the track grid's buffers, and it
 * shows the info labels that match the track's mode and preview state. It moves the bidirectional
 * bindings for audio input, MIDI input and the monitor toggle from the old track to the new one.
 * It also fills the media rack, updates the editable and flag properties, and moves an injected
 * invalidation listener between the tracks' presenter selectedProperty.
 */
package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.FlagChangeListener;
import com.selrorix.ui.SequencerTrack;
import com.selrorix.ui.SharedProperty;
import com.selrorix.ui.TrackState;

import javafx.beans.InvalidationListener;
import javafx.beans.value.ObservableValue;

final class ChannelBindingListener extends FlagChangeListener<SequencerTrack> {
    final MainWindow parent;

    final InvalidationListener listener;

    final SharedProperty flag;

    final SharedProperty editable;

    ChannelBindingListener(MainWindow parent, boolean initial, SharedProperty editable, SharedProperty flag, InvalidationListener listener) {
        super(initial);
        this.parent = parent;
        this.editable = editable;
        this.flag = flag;
        this.listener = listener;
    }

    public void onTrackChanged(ObservableValue<? extends SequencerTrack> observableValue, SequencerTrack itemView2, SequencerTrack t1) {

        if(t1 != null) {
            parent.controller.channelVolRegulator.rebindHrefTo(t1.grid.presenter.processor.effectChain.control);

            // Index 0 feeds the left meter and index 1 the right, using the long buffer's outputs
            // for peak and smoothers for RMS; the audio-in meters below use the short buffer the
            // same way.
            parent.controller.channelVolIndicatorL.peak.set(t1.grid.longBuffer.outputs[0]);
            parent.controller.channelVolIndicatorR.peak.set(t1.grid.longBuffer.outputs[1]);

            parent.controller.channelVolIndicatorL.rms.set(t1.grid.longBuffer.smoothers[0]);
            parent.controller.channelVolIndicatorR.rms.set(t1.grid.longBuffer.smoothers[1]);


            parent.controller.audioInIndicatorL.peak.set(t1.grid.shortBuffer.outputs[0]);
            parent.controller.audioInIndicatorR.peak.set(t1.grid.shortBuffer.outputs[1]);

            parent.controller.audioInIndicatorL.rms.set(t1.grid.shortBuffer.smoothers[0]);
            parent.controller.audioInIndicatorR.rms.set(t1.grid.shortBuffer.smoothers[1]);
        }


        // The old track is unbound before the new one is bound, so each combo box stays tied to
        // one track; a leftover bidirectional binding would also push later edits into the
        // previously selected track.
        if(itemView2 != null) {
            parent.controller.channelAudioInput.valueProperty().unbindBidirectional(itemView2.grid.presenter.modeProperty);
            parent.controller.midiIn.valueProperty().unbindBidirectional(itemView2.grid.toolPanel.menu);
        }
        if(t1 != null) {
            parent.controller.channelAudioInput.valueProperty().bindBidirectional(t1.grid.presenter.modeProperty);
            parent.controller.midiIn.valueProperty().bindBidirectional(t1.grid.toolPanel.menu);

            parent.controller.sequencerLabelInfo.setVisible(t1.mode.getValue().sequencerVisible);
            parent.controller.sequencerLabelInfo.setManaged(t1.mode.getValue().sequencerVisible);

            parent.controller.clipEditorTxtInfo.setVisible(t1.mode.getValue().hasClipEditor && !t1.isPreview);
            parent.controller.clipEditorTxtInfo.setManaged(t1.mode.getValue().hasClipEditor && !t1.isPreview);

            // Editable only for CLIP or ARRANGE tracks that are not previews; a preview track in
            // either mode yields false.
            editable.set((t1.mode.getValue() == TrackState.CLIP || t1.mode.getValue() == TrackState.ARRANGE) && !t1.isPreview);

            parent.controller.groupInfoText.setVisible(t1.mode.getValue() == TrackState.GROUP);
            parent.controller.groupInfoText.setManaged(t1.mode.getValue() == TrackState.GROUP);

            parent.controller.masterTextInfo.setVisible(t1.isPreview);
            parent.controller.masterTextInfo.setManaged(t1.isPreview);

            // setAll replaces any earlier rack content, so the rack holds only the new track's
            // view.
            parent.controller.mediaRackContainer.getChildren().setAll(t1.grid.getOrCreateView());

            flag.set(t1.mode.getValue().sequencerVisible);
        }

        if(itemView2 != null) {
            itemView2.grid.presenter.selectedProperty.removeListener(listener);
        }
        if(t1 != null) {
            t1.grid.presenter.selectedProperty.addListener(listener);
            // Calling invalidated(null) right after attaching applies the new track's current
            // selection state at once instead of waiting for its next change, so the listener has
            // to accept a null observable.
            listener.invalidated(null);
        }

        // When t1 is null, the old track's bindings and listener are still removed, which leaves
        // these controls unbound.
        if(itemView2 != null) {
            parent.controller.audioChMonitor.selectedProperty().unbindBidirectional(itemView2.visibleFlag);
        }
        if(t1 != null) {
            parent.controller.audioChMonitor.selectedProperty().bindBidirectional(t1.visibleFlag);
        }
    }

    public void changed(ObservableValue<? extends SequencerTrack> observableValue, SequencerTrack itemView2, SequencerTrack t1) {
        onTrackChanged(observableValue, itemView2, t1);
    }
}
