package com.selrorix.ui;

// A new order of the items rebuilds the list pane.
public final class ReloadAction extends RunnableTask {
    public final ItemListPane2 pane;

    public ReloadAction(ItemListPane2 pane) {
        this.pane = pane;
    }

    @Override
    public void execute() throws Exception {
        // Runs the pane's refresh task directly, on the thread executing this task.
        pane.refreshTask.run();
    }
}
