/*
 * Prints a console message and then runs the runner's task on the same thread, so its exceptions
 * propagate to the caller.
 */
package com.selrorix.ui;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public final class PrintAction extends RunnableTask {
    public final DeferredRunner runner;

    @Override
    public void execute() throws Exception {
        System.out.println(ConsoleMessages.describe(""));
        runner.task.execute();
    }

}
