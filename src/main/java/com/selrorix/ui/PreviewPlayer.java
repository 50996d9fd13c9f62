package com.selrorix.ui;

// The player of the file preview that sounds now; a new preview takes its place.
public final class PreviewPlayer {
    public static PreviewPlayer current;

    public final AudioPlayer player;

    public PreviewPlayer(AudioPlayer player) {
        // Only one preview sounds: the earlier one is paused and released before this one takes
        // over.
        if (current != null) {
            current.destroy();
        }
        this.player = player;
        current = this;
    }

    public void destroy() {
        player.pause();
        player.release();
        // A stale player's destroy leaves a newer current player in place.
        if (current == this) {
            current = null;
        }
    }
}
