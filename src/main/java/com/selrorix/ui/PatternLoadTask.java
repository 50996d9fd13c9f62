/*
 * Task that adds the track's note map as a child of the track under the track's XML child name.
 */
package com.selrorix.ui;

public final class PatternLoadTask extends RunnableTask {
    public final SequencerTrack track;

    @Override
    public void execute() throws Exception {
        // The model is set both before and after addChild, so the map points back to this track
        // during the add and after it.
        track.noteMap.model = track;
        track.addChild(track.noteMap, SequencerTrack.xmlChildName);
        track.noteMap.model = track;
    }

    public PatternLoadTask(final SequencerTrack track) {
        super();
        this.track = track;
    }
}
