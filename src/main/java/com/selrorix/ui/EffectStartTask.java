package com.selrorix.ui;

// Builds the controls of a new clip effect on the application thread.
public final class EffectStartTask extends RunnableTask {
    public final FxTaskLauncher launcher;
    public final ProcessingHandler playback;
    public final SequencerTrack track;

    public EffectStartTask(FxTaskLauncher launcher, ProcessingHandler playback, SequencerTrack track) {
        this.launcher = launcher;
        this.playback = playback;
        this.track = track;
    }

    @Override
    public void execute() throws Exception {
        playback.getView();
    }
}
