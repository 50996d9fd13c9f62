package com.selrorix.ui;

// One undo step of the note editor: opened before the notes change, recorded once the edit is done.
public final class EditHistory {
    public final SequencerTrack track;
    public Refreshable pending;

    public EditHistory(SequencerTrack track) {
        this.track = track;
    }

    public void open(SegmentStore store) {
        // Only the first open before a commit captures the state; later opens keep that earlier
        // snapshot.
        if (this.pending == null) {
            this.pending = SegmentStore.of(store, this.track);
        }
    }

    public void commit() {
        // A commit without an open records nothing, and each snapshot is recorded at most once.
        if (this.pending != null) {
            this.track.window.history.record(this.pending);
            this.pending = null;
        }
    }
}
