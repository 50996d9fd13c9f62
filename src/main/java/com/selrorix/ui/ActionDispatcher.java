/*
 * Runs one transport action on the view reached through the track's session. The clip kind picks
 * play on the player, record on the recorder, or a tick on the timer.
 */
package com.selrorix.ui;

public final class ActionDispatcher extends RunnableTask {
    public final AudioTrack context;

    public final ClipKind kind;

    @Override
    public void execute() throws Exception {
        // Any kind other than the three checked here falls through and does nothing.
        if (kind == ClipKind.PLAY) {
            context.session.song.window.view.player.play();
        } else if (kind == ClipKind.RECORD) {
            context.session.song.window.view.recorder.record();
        } else if (kind == ClipKind.STOP) {
            context.session.song.window.view.timer.tick();
        }
    }

    public ActionDispatcher(ClipKind kind, AudioTrack context) {
        this.kind = kind;
        this.context = context;
    }
}
