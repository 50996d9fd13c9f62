/*
 * Sets the track's highlight flag to true as soon as any group in the track's page tree has a
 * disabled state for this track. It sets the flag to false when every group is enabled or the tree
 * has no items.
 */
package com.renmenia;

import com.selrorix.ui.*;
import java.util.Iterator;

public final class DisabledGroupCheckTask extends RunnableTask {
  
  @Override
  public void execute() throws Exception {
    for (Iterator iterator = track.getPageTree().items.iterator(); iterator.hasNext();) {
      ItemGroup state = (ItemGroup) iterator.next();
      if(!(Boolean) state.stateFor(track).enabled.get()) {
        track.highlightFlag.set(true);
        // Returning here skips the reset below, so the flag stays true.
        return;
      }
    }
    
    track.highlightFlag.set(false);
  }

  public DisabledGroupCheckTask(SequencerTrack targetWith) {
    track = targetWith;
  }


  public final SequencerTrack track;

}
