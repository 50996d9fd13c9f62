/*
 * Works like NamedThreadFactory: each thread goes into a group named after the prefix, gets a
 * fixed priority and daemon flag, and is named prefix, a separator and a counter. The factory also
 * keeps the TaskScheduler2 it was created with.
 */
package com.selrorix.ui;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class PooledThreadFactory implements ThreadFactory {

    public final TaskScheduler2 pool;

    private int priority;

    private boolean daemon;

    private ThreadGroup group;

    private String namePrefix;

    private AtomicInteger threadCounter;

    @Override
    public Thread newThread(Runnable task) {
        Thread thread;
        (thread = new Thread(this.group, task)).setName(this.namePrefix + DragValueControl.decode("") + this.threadCounter.getAndIncrement());
        thread.setPriority(this.priority);
        thread.setDaemon(this.daemon);
        return thread;
    }

    public ThreadGroup getGroup() {
        return this.group;
    }

    public PooledThreadFactory(TaskScheduler2 pool, String namePrefix, int priority, boolean daemon) {
        this.pool = pool;
        // The counter starts at 1, so the first thread gets number 1.
        this.threadCounter = new AtomicInteger(1);
        this.priority = priority;
        this.namePrefix = namePrefix;
        this.group = new ThreadGroup(this.namePrefix);
        this.daemon = daemon;
    }
}
