package com.renmenia;

import com.selrorix.ui.*;

public final class ClearPendingClipTask extends RunnableTask {

  @Override
  public void execute() throws Exception {
    host.owner.context.clearFor(host.owner.model);
    ClipEntry e = (ClipEntry) host.owner.context.pendingClip.get();
    host.owner.context.pendingClip.set(null);
    if (e != null) {
      e.dispose();
    }
  }

  public ClearPendingClipTask(ClipHost paramClipHost) {
    host = paramClipHost;
  }

  public final ClipHost host;

}
