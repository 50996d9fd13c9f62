/*
 * Keeps the randomizer role selector bidirectionally bound to whichever sequencer track is
 * current. Each change of the observed track value moves the binding from the old track's noteKind
 * to the new track's noteKind.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

public final class BindingSwitcher extends FlagChangeListener {

    public final RandomizerController controller;

    public BindingSwitcher(final RandomizerController c, final boolean bin) {
        super(bin);
        controller = c;
    }

    @Override
    public void changed(final ObservableValue o, final Object oldItem, final Object newItem) {
        switchTrack(o, (SequencerTrack) oldItem, (SequencerTrack) newItem);
    }

    public final void switchTrack(final ObservableValue o, final SequencerTrack oldItem, final SequencerTrack i) {
        // Unbinding first keeps the selector from staying tied to the previous track. A null old
        // or new track skips that half, so a change to no track leaves the selector unbound.
        if (oldItem != null) {
            RandomizerController.getUi(controller).randomizerRole.valueProperty().unbindBidirectional(oldItem.noteKind);
        }
        if (i != null) {
            // bindBidirectional first copies the track's noteKind into the selector, then links
            // the two.
            RandomizerController.getUi(controller).randomizerRole.valueProperty().bindBidirectional(i.noteKind);
        }
    }
}
