package com.selrorix.ui;

// Once the window is ready, the notes as they stood before the track first played become an undo step.
public final class CursorStartTask extends RunnableTask {
    public final SequencerTrack track;
    public final Refreshable state;

    public CursorStartTask(SequencerTrack track, Refreshable state) {
        this.track = track;
        this.state = state;
    }

    @Override
    public void execute() throws Exception {
        // Set before recording, so the cursor and the recorded undo step are the same object.
        track.cursor = state;
        track.window.undoHistory.record(state);
    }
}
