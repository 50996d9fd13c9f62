/*
 * When run, it does no work itself but queues an ExecuteTask2 wrapping itself through runOnceReady
 * on the target host's task queue.
 */
package com.selrorix.ui;

public final class ScheduledAction extends RunnableTask
{
    public final RedrawOnInvalidate target;

    @Override
    public void execute() throws Exception
    {
        target.host.taskQueue.runOnceReady(new ExecuteTask2(this));
    }
    
    public ScheduledAction(RedrawOnInvalidate target)
    {
        this.target = target;
    }
}
