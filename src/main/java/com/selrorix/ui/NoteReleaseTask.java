/*
 * Sends one MidiNoteEvent per step that SequencerTrack.collectStepsOf returns for the track and
 * flag, passing the step as the note number along with 0, false and -1 to the track's note
 * handler.
 */
package com.selrorix.ui;

public final class NoteReleaseTask extends RunnableTask {
    public final SequencerTrack track;
    public final boolean pressed;

    public NoteReleaseTask(SequencerTrack track, boolean pressed) {
        this.track = track;
        this.pressed = pressed;
    }

    // Releases the steps a preview from the input has started.
    @Override
    public void execute() throws Exception {
        for (Object step : SequencerTrack.collectStepsOf(track, pressed)) {
            // Each step must be an Integer, or the cast throws ClassCastException.
            track.handleNoteEvent(new MidiNoteEvent((Integer) step, 0, false, -1L));
        }
    }
}
