package com.selrorix.ui;

public final class ChangeWatcher extends RunnableTask {
    public final ProjectItemView2 item;
    // whether the item was invalid when last looked at
    public boolean invalid;

    public ChangeWatcher(ProjectItemView2 item) {
        this.item = item;
        // It starts from the present state, so an item that is already invalid at creation is not
        // reported.
        this.invalid = item.isInvalid();
    }

    // tells the track's player once, when the item becomes invalid
    @Override
    public void execute() throws Exception {
        boolean was = invalid;
        invalid = item.isInvalid();
        // It fires only on the change from valid to invalid; staying invalid or becoming valid
        // again fires nothing.
        if (invalid && !was) {
            item.fireChanged();
        }
    }
}
