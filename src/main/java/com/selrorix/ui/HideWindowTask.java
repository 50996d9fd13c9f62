/*
 * Task that hides the runner's loader log window when executed.
 */
package com.selrorix.ui;

public final class HideWindowTask extends RunnableTask {

    public HideWindowTask(SequentialTaskRunner a) {
        runner = a;
    }

    @Override
    public void execute() throws Exception {
        runner.loader.logWindow.hide();
    }

    public final SequentialTaskRunner runner;
}
