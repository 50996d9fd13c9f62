/*
 * When executed, hands the pane a MidiNoteEvent for note 60 built with arguments 100 and false.
 */
package com.selrorix.ui;

public final class SendNoteTask extends RunnableTask {
   public final RandomTrackPane pane;

   @Override
   public void execute() throws Exception {
      this.pane.handleNote(new MidiNoteEvent(60, 100, false));
   }

   public SendNoteTask(RandomTrackPane pane) {
      this.pane = pane;
   }
}
