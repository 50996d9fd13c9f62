/*
 * Adapts an EventMap to RunnableTask: each execution calls dispatch once, and any exception it
 * throws propagates to the task runner.
 */
package com.selrorix.ui;

public final class TaskWrapper extends RunnableTask
{
    public final EventMap eventMap;

    @Override
    public void execute() throws Exception {
        this.eventMap.dispatch();
    }

    public TaskWrapper(EventMap eventMap)
    {
        this.eventMap = eventMap;
    }
}
