/*
 * Runnable task that refreshes the layer of the LineRegulator owned by its RefreshListener,
 * reading the regulator through the listener when it runs.
 */
package ru.es.jfx.audio;

import com.selrorix.ui.RunnableTask;

final class RefreshTask extends RunnableTask {
    final RefreshListener refreshListener;

    @Override
    public void execute() throws Exception {
        refreshListener.lineRegulator.layer.refresh();
    }

    RefreshTask(RefreshListener listener) {
        this.refreshListener = listener;
    }
}
