/*
 * Detaches the owner's model control from the project, then clears the project's active beat and
 * disposes the entry it held.
 */
package com.renmenia;

import com.selrorix.ui.*;

public final class ClearPendingClipTask extends RunnableTask {

  @Override
  public void execute() throws Exception {
    host.owner.project.removeControl(host.owner.model);
    ClipEntry e = (ClipEntry) host.owner.project.activeBeat.get();
    // The property is emptied before disposal, and a null entry is skipped when no beat was
    // active.
    host.owner.project.activeBeat.set(null);
    if (e != null) {
      e.dispose();
    }
  }

  public ClearPendingClipTask(ClipHost paramClipHost) {
    host = paramClipHost;
  }

  public final ClipHost host;

}
