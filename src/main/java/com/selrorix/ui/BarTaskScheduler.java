/*
 * Holds one-shot tasks keyed by name and a queue of callbacks, and runs both when a change
 * notification reports an active state on a count that is a multiple of 192. onEvent stores or
 * replaces a task under its key, onEnter adds a callback to the queue, and onChange drives
 * execution. Any flip of the reported state discards the pending tasks.
 */
package com.selrorix.ui;

import java.util.Map;

import javolution.util.FastMap;

import ru.es.SelrorixStudio.MainWindow;

public final class BarTaskScheduler implements Listener {

    public Map<String, RunnableTask> pending = new FastMap<String, RunnableTask>();
    public DeferredObservable queue = new DeferredObservable();

    public boolean lastState = false;

    private ObservableArrayList finished = new ObservableArrayList();

    @Override
    public void onEvent(String a, RunnableTask a2) {
        pending.put(a, a2);
    }

    @Override
    public void onEnter(RunnableTask a) {
        queue.addCallback(a);
    }

    @Override
    public void onChange(boolean a, int a2, long a3, boolean a4, ChangeEvent a5) {
        // A flip in either direction clears pending, so tasks registered before a start or a stop
        // never run.
        if (lastState != a) {
            pending.clear();
            lastState = a;
        }

        if (a) {
            // Fires only on counts such as 0, 192 or 384; a count of 100 does nothing.
            if (a2 % 192 == 0) {
                queue.fire();
                for (String c : pending.keySet()) {
                    pending.get(c).run();
                    finished.add(c);
                }
                // Keys are collected in finished and removed after the loop, so the map is not
                // changed while its key set is being iterated; each task therefore runs once.
                for (Object c : finished) {
                    pending.remove(c);
                }
                finished.clear();
            }
        }
    }

    public BarTaskScheduler(MainWindow studio) {
        super();
    }
}
