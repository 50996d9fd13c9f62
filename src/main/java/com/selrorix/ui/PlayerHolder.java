/*
 * Keeps one AudioPlayer reference, fixed when the holder is made.
 */
package com.selrorix.ui;

public final class PlayerHolder {
    public final AudioPlayer player;

    public PlayerHolder(AudioPlayer player) {
        this.player = player;
    }
}
