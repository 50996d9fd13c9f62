/*
 * Marks the track dirty on any invalidation of its mode.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;

public final class TrackSetup {
   public static void apply(SequencerTrack track) {
      track.mode.addListener((InvalidationListener) observable -> track.dirty = true);
   }
}
