/*
 * Shared pending flag for a track's sync, starting as true, together with that track.
 */
package com.selrorix.ui;

public final class SyncState {
   public final SequencerTrack track;
   public boolean pending = true;

   public SyncState(SequencerTrack track) {
      this.track = track;
   }
}
