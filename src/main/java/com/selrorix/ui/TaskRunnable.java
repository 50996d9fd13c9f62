/*
 * RunnableTask whose execution dispatches the given event map; any exception from the dispatch
 * propagates out of execute.
 */
package com.selrorix.ui;

public final class TaskRunnable extends RunnableTask {

    public final EventMap eventMap;

    public TaskRunnable(final EventMap e) {
        eventMap = e;
    }

    @Override
    public void execute() throws Exception {
        eventMap.dispatch();
    }
}
