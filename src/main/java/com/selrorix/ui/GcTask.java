/*
 * When executed, this task asks the JVM for a garbage collection; System.gc is only a request.
 */
package com.selrorix.ui;

public final class GcTask extends RunnableTask {
    public final AudioDemoApp app;

    public GcTask(final AudioDemoApp app) {
        this.app = app;
    }

    @Override
    public void execute() throws Exception {
        System.gc();
    }
}
