package com.selrorix.ui;

public final class PendingFlushTask extends RunnableTask {
    public final SelectionController controller;

    public PendingFlushTask(SelectionController controller) {
        this.controller = controller;
    }

    // Runs the edits that waited for the store, in the order they came, then forgets them.
    @Override
    public void execute() throws Exception {
        // If an action throws, the list is not cleared and the repaint is skipped.
        for (RunnableTask action : controller.pending) {
            action.run();
        }
        controller.pending.clear();
        controller.repaint();
    }
}
