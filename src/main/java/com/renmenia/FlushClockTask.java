/*
 * When executed as a task, runs copy on the editor delegate reached through the handler's editor,
 * track and context.
 */
package com.renmenia;

import com.selrorix.ui.*;

public final class FlushClockTask extends RunnableTask {

  @Override
  public void execute() throws Exception {
    handler.editor.track.context.editorDelegate.copy();
  }

  public FlushClockTask(ClipEditMouseHandler clipEditMouseHandler) {
    handler = clipEditMouseHandler;
  }

  public final ClipEditMouseHandler handler;

}
