package com.selrorix.ui;

public final class ChangeWatcher extends RunnableTask {
    public final ProjectItemView2 item;

    public ChangeWatcher(ProjectItemView2 item) {
        this.item = item;
    }

    @Override
    public void execute() throws Exception {
        if (item.isInvalid()) {
            item.fireChanged();
        }
    }
}
