/*
 * For every track in the current panel's multi-selection, disables the sync entry that the track's
 * current page gives for that track. The given track only supplies the context.
 */
package com.selrorix.ui;

import java.util.Iterator;

public final class ResetSelectionAction extends RunnableTask {
   public final SequencerTrack track;

   public ResetSelectionAction(SequencerTrack track) {
      this.track = track;
   }

   @Override
   public void execute() throws Exception {
      Iterator iterator = this.track.context.currentPanel.multiSelect.iterator();

      while(iterator.hasNext()) {
         SequencerTrack selected;
         (selected = (SequencerTrack)iterator.next()).getPageTree().getCurrent().syncFor(selected).enabled.set(false);
      }

   }
}
