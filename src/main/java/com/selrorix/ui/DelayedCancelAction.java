/*
 * Once more than 500 ms have passed since the controller's last tick, records the controller's
 * timer in the app's undo history, then cancels and clears the refresh task, and otherwise does
 * nothing.
 */
package com.selrorix.ui;

public final class DelayedCancelAction extends RunnableTask {
    public final SelectionController controller;

    public DelayedCancelAction(SelectionController controller) {
        this.controller = controller;
    }

    @Override
    public void execute() throws Exception {
        // The comparison is strict, so a run exactly 500 ms after the tick still does nothing.
        if (controller.lastTickTime + 500L < System.currentTimeMillis()) {
            SelectionController.getApp(controller).undoHistory.record(controller.timer);
            controller.refreshTask.cancel(false);
            controller.refreshTask = null;
        }
    }

}
