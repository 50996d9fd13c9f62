/*
 * Task that asks the application's host services to show a document named by a StudioApp text
 * prefix followed by the track's name.
 */
package com.selrorix.ui;

import app.StudioApp;

public final class ShowBrowserAction extends RunnableTask {
   public final SequencerTrack track;

   public ShowBrowserAction(SequencerTrack track) {
      this.track = track;
   }

   @Override
   public void execute() throws Exception {
      StudioApp.instance.getHostServices().showDocument(LabeledBoxFactory.decode("") + this.track.getName());
   }
}
