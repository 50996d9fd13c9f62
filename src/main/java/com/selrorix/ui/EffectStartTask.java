package com.selrorix.ui;

// Gives a new clip effect its window on the application thread.
public final class EffectStartTask extends RunnableTask {
    public final FxTaskLauncher launcher;
    public final ProcessingHandler panel;
    public final SequencerTrack track;

    public EffectStartTask(FxTaskLauncher launcher, ProcessingHandler panel, SequencerTrack track) {
        this.launcher = launcher;
        this.panel = panel;
        this.track = track;
    }

    @Override
    public void execute() throws Exception {
        // The panel is passed both as the tab's owner and as the target of its content.
        panel.setContent(new PaneTab(this, track.context, panel));
    }
}
