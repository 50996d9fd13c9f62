/*
 * Task that, when run, applies the clip transform to the track held by the dialog task it was
 * built with.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.ClipTransform;

public final class ExecuteActionTask extends RunnableTask
{
  public final OpenDialogTask dialog;

  @Override
  public void execute() throws Exception
  {
    ClipTransform.apply(dialog.track);
  }

  public ExecuteActionTask(OpenDialogTask task)
  {
    dialog = task;
  }
}
