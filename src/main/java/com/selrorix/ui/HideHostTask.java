/*
 * Task that hides the log window of the listener's owner when it is executed.
 */
package com.selrorix.ui;

public final class HideHostTask extends RunnableTask
{
    public final ImportStepListener listener;

    public HideHostTask(ImportStepListener listener)
    {
        this.listener = listener;
    }

    @Override public void execute() throws Exception
    {
        listener.owner.logWindow.hide();
    }
}
