/*
 * Ends a multi-selection. Each track of the current song has the sync entry of its current page
 * disabled if the panel's multi-select set holds that track, and enabled otherwise. The set is
 * then emptied.
 */
package com.selrorix.ui;

import java.util.List;

public final class ClearSelectionAction extends RunnableTask {
    public final SequencerTrack track;

    public ClearSelectionAction(final SequencerTrack track) {
        this.track = track;
    }

    @Override
    public void execute() throws Exception {
        for (final SequencerTrack sessions : (List<SequencerTrack>) ((SequencerTrack) this.track.context.statusProperty.getValue()).song.getTracks(false)) {
            if (!this.track.context.currentPanel.multiSelect.contains(sessions)) {
                sessions.getPageTree().getCurrent().syncFor(sessions).enabled.set(true);
            } else {
                sessions.getPageTree().getCurrent().syncFor(sessions).enabled.set(false);
            }
        }
        // Cleared only after the loop, because the loop reads membership from this set.
        this.track.context.currentPanel.multiSelect.clear();
    }
}
