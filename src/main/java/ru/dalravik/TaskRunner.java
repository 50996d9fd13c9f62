/*
 * Adapts a RenderJob to RunnableTask: each execute call forwards to job.advance, and any exception
 * propagates to the caller.
 */
package ru.dalravik;

import com.selrorix.ui.RunnableTask;

final class TaskRunner extends RunnableTask
{
  final RenderJob job;
  final PlaybackEngine engine;

  @Override
  public void execute() throws Exception
  {
    job.advance();
  }

  TaskRunner(RenderJob job,PlaybackEngine engine)
  {
    this.job = job;
    this.engine = engine;
  }
}
