/*
 * When executed as a task, runs paste on the editor delegate reached through the handler's editor,
 * track and context.
 */
package com.renmenia;

import com.selrorix.ui.*;

public final class CommitClockTask extends RunnableTask {

  @Override
  public void execute() throws Exception {
    handler.editor.track.context.editorDelegate.paste();
  }

  public CommitClockTask(ClipEditMouseHandler clipEditMouseHandler) {
    handler = clipEditMouseHandler;
  }

  public final ClipEditMouseHandler handler;

}
