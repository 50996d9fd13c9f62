/*
 * Process-wide holder of two thread pools. A scheduled pool with two core threads runs delayed and
 * fixed-rate tasks, and a general pool runs tasks as soon as a thread is free. Callers get the
 * single instance from getInstance and submit RunnableTask or Runnable objects. Timing arguments
 * are in milliseconds.
 */
package com.selrorix.ui;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskScheduler2 {

    private static TaskScheduler2 instance;
    private ScheduledThreadPoolExecutor scheduler;
    private ThreadPoolExecutor executor;

    /**
     * The instance is created lazily on the first call and reused afterwards.
     */
    public static TaskScheduler2 getInstance() {
        if (instance == null) {
            return instance = new TaskScheduler2();
        }
        return instance;
    }

    private TaskScheduler2() {
        scheduler = new ScheduledThreadPoolExecutor(2, new PooledThreadFactory(this, LocalizerCore.decode(""), 5, false));
        // Two core threads, and idle extra threads end after 5 seconds. The queue is unbounded, so
        // tasks wait in it while both core threads are busy.
        executor = new ThreadPoolExecutor(2, Integer.MAX_VALUE, 5L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new PooledThreadFactory(this, HexParser.decode(""), 5, false));
    }

    public ScheduledFuture scheduleRepeating(RunnableTask callback, long initialDelay, long minimumInterval) {
        try {
            // Negative delays and intervals are clamped to 0 rather than rejected. A rejected
            // submission is printed and yields null, so callers must handle a null future.
            if (minimumInterval < 0) {
                minimumInterval = 0;
            }
            if (initialDelay < 0) {
                initialDelay = 0;
            }
            return scheduler.scheduleAtFixedRate(callback, initialDelay, minimumInterval, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public ScheduledFuture schedule(RunnableTask callback, long delay) {
        try {
            if (delay < 0) {
                delay = 0;
            }
            // Any exception from scheduling, not only rejection, is printed and turned into a null
            // return.
            return scheduler.schedule(callback, delay, TimeUnit.MILLISECONDS);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public void execute(RunnableTask callback) {
        executor.execute(callback);
    }

    /**
     * Despite its name, this runs the callback on the general pool at once, with no delay.
     */
    public void schedule(Runnable callback) { executor.execute(callback); }
}
