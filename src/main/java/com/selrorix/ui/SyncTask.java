/*
 * Task that clears the shared pending flag and then refreshes the track's selection.
 */
package com.selrorix.ui;

public final class SyncTask extends RunnableTask {
   public final SequencerTrack track;
   public final SyncState state;

   public SyncTask(SequencerTrack track, SyncState state) {
      this.track = track;
      this.state = state;
   }

   @Override
   public void execute() throws Exception {
      // Clearing pending first means a SyncListener that fires during the refresh skips its task.
      this.state.pending = false;
      this.track.refreshSelection();
   }
}
