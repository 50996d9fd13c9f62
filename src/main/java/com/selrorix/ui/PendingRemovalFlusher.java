/*
 * Hands the task of every entry in the scheduler's keyedHandlers map to
 * TaskScheduler3.getInstance().executeIo, then removes those keys. The keys are gathered first,
 * and the removal runs only after the entry loop has finished.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.Map;

public final class PendingRemovalFlusher extends RunnableTask {

    public ObservableArrayList pendingKeys = new ObservableArrayList();

    public final TaskScheduler3 scheduler;

    @Override
    public void execute() throws Exception {
        // Clearing first stops keys from an earlier run from being removed again.
        this.pendingKeys.clear();

        Map.Entry entry;
        // executeIo runs as the loop's update step, so each entry's task is passed on after its
        // key has been recorded.
        for (Iterator entries = this.scheduler.keyedHandlers.entrySet().iterator(); entries.hasNext(); TaskScheduler3.getInstance().executeIo((RunnableTask) entry.getValue())) {
            entry = (Map.Entry) entries.next();
            this.pendingKeys.add(entry.getKey());
        }

        // Removes only the recorded keys; entries added to the map after the first loop stay.
        for (Iterator keys = this.pendingKeys.iterator(); keys.hasNext(); this.scheduler.keyedHandlers.remove(keys.next())) {
        }

    }

    public PendingRemovalFlusher(TaskScheduler3 scheduler) {
        this.scheduler = scheduler;
    }
}
