/*
 * Runnable that runs its SyncTask only while the shared SyncState is still pending; after pending
 * is cleared, later runs do nothing.
 */
package com.selrorix.ui;

public final class SyncListener implements Runnable {
   public final SequencerTrack track;
   public final SyncTask task;
   public final SyncState state;

   public SyncListener(SequencerTrack track, SyncTask task, SyncState state) {
      this.track = track;
      this.task = task;
      this.state = state;
   }

   @Override
   public void run() {
      if (this.state.pending) {
         this.task.run();
      }
   }
}
