package com.selrorix.ui;

public final class PatternLoadTask extends RunnableTask {
    public final SequencerTrack track;

    @Override
    public void execute() throws Exception {
        track.noteMap.owner = track;
        track.load(track.noteMap, SequencerTrack.xmlChildName);
        track.noteMap.owner = track;
    }

    public PatternLoadTask(final SequencerTrack track) {
        super();
        this.track = track;
    }
}
