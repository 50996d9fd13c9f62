/*
 * Runs the pending work of a PendingTaskFlusher: first every keyed task, then everything in queue.
 * It checks state.shutdown before starting and before each task, and returns at once when the flag
 * is set.
 */
package com.selrorix.ui;

import java.util.Map;

public final class TaskRunner extends RunnableTask {
    public final PendingTaskFlusher flusher;

    public TaskRunner(PendingTaskFlusher flusher) {
        this.flusher = flusher;
    }

    @Override
    public void execute() throws Exception {
        if (flusher.state.shutdown) return;
        flusher.pendingMap.clear();
        // Iterating a copy lets each key be removed from keyedTasks during the loop without
        // disturbing the iteration.
        flusher.pendingMap.putAll(flusher.state.keyedTasks);
        for (Object item : flusher.pendingMap.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            if (flusher.state.shutdown) return;
            // The key is removed before the task runs, so a task that adds itself back under the
            // same key is kept for a later pass.
            flusher.state.keyedTasks.remove(entry.getKey());
            ((RunnableTask) entry.getValue()).run();
        }
        // The queue is polled until it is empty, so entries added while draining also run in this
        // pass.
        for (; !flusher.state.queue.isEmpty(); ) {
            if (flusher.state.shutdown) return;
            ((Runnable) flusher.state.queue.poll()).run();
        }
    }
}
