/*
 * When run, refreshes the renderer layer of the listener's owner.
 */
package com.selrorix.ui;

public final class UpdateTask extends RunnableTask {
    public final SelectionChangeListener3 listener;

    public UpdateTask(final SelectionChangeListener3 listener) {
        this.listener = listener;
    }

    @Override
    public void execute() throws Exception {
        this.listener.owner.rendererLayer.refresh();
    }
}
