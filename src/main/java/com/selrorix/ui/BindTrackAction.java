package com.selrorix.ui;

public final class BindTrackAction extends RunnableTask {
    public final ClipKind kind;
    public final AudioTrack track;

    public BindTrackAction(ClipKind kind, AudioTrack track) {
        this.kind = kind;
        this.track = track;
    }

    @Override
    public void execute() throws Exception {
        kind.property.set(track);
    }
}
