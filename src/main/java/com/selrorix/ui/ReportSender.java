/*
 * Task that stores the track in the session export's note sink, labelled with the track name, a
 * decoded separator and the current time string.
 */
package com.selrorix.ui;

import app.XorStringCodec;

public final class ReportSender extends RunnableTask {
   public final SequencerTrack track;

   @Override
   public void execute() throws Exception {
      this.track.context.sessionExport.noteSink.store(this.track.getName() + 
         XorStringCodec.decode("") + DateTimeUtils.currentTimeString(), this.track);
   }

   public ReportSender(SequencerTrack track) {
      this.track = track;
   }
}
