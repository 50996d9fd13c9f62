/*
 * Task that asks the track's dialog service for a confirmation and passes an ExecuteActionTask
 * built on this task as the follow-up.
 */
package com.selrorix.ui;

public final class OpenDialogTask extends RunnableTask {
   public final SequencerTrack track;

   @Override
   public void execute() throws Exception {
      this.track.context.dialogs.confirm(Level.decode(""), FeedbackDelayLine.decode(""), new ExecuteActionTask(this));
   }

   public OpenDialogTask(SequencerTrack track) {
      this.track = track;
   }
}
