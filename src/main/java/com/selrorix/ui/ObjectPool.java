/*
 * Recycles objects of type T through ArrayBlockingQueues. acquire polls the local queue and falls
 * back to createObject. release either resets an object into the local queue or adds it unreset to
 * the shared queue, and a full queue is replaced by one of double capacity. The constructor
 * registers background tasks with TaskScheduler2: a QueueDrainer for shared pools, and a
 * BufferTrimTask unless the interval is -1.
 */
package com.selrorix.ui;

import java.util.concurrent.ArrayBlockingQueue;

public abstract class ObjectPool<T>
{
    public int reservedCount = 0;

    public T acquire()
    {
        // With pooling off, every call builds a new object and no counter changes.
        if (!pooling)
        {
            return createObject();
        }
        Object object;

        // Only the local queue is polled here; acquire never reads the shared queue.
        if ((object = localPool.poll()) == null)
        {
            object = createObject();
            // missCount counts acquisitions that the local queue could not serve.
            missCount++;
        }
        acquireCount++;
        return (T) object;
    }

    public T obtain() { return acquire(); }

    public abstract void reset(T object);

    public abstract T createObject();

    private void createSharedPool(int capacity)
    {
        this.sharedPool = new ArrayBlockingQueue(capacity, false);
    }

    // Lets the pool's scheduled tasks rebuild the local queue.
    public static void resizeLocalPool(ObjectPool pool, int capacity)
    {
        // The queue is replaced outright, so objects held in the old local queue are no longer
        // reachable from the pool.
        pool.createLocalPool(capacity);
    }

    private void createLocalPool(int capacity)
    {
        this.localPool = new ArrayBlockingQueue(capacity, false);
    }

    public boolean active;

    public void release(T object)
    {
        if (!pooling)
        {
            return;
        }
        if (object == null)
        {
            return;
        }
        ArrayBlockingQueue queue;
        if (shared)
        {
            // Tries a fast unlocked offer first and takes the lock only when the queue looked
            // full, retrying inside it in case another thread already made room.
            if (!(queue = this.sharedPool).offer(object))
            {
                synchronized(queue)
                {
                    if (!queue.offer(object))
                    {
                        // Capacity doubles, e.g. from 50 to 100; the new object goes in first,
                        // then the previous queue's contents are copied across.
                        sharedCapacity *= 2;
                        AppLog.logError(name + PoolStrings.decodeString("") + sharedCapacity);
                        ArrayBlockingQueue previous = queue;
                        createSharedPool(sharedCapacity);
                        queue = this.sharedPool;
                        queue.offer(object);
                        queue.addAll(previous);
                    }
                }
            }
        }
        else
        {
            // Local objects are reset before being queued, so acquire hands them out already
            // reset.
            reset(object);
            if (!(queue = this.localPool).offer(object))
            {
                synchronized(queue)
                {
                    if (!queue.offer(object))
                    {
                        localCapacity *= 2;
                        AppLog.logError(name + QueueStrings.decodeString("") + localCapacity);
                        // Unlike the shared branch, this branch does not copy the old local
                        // queue's contents into the new one.
                        createLocalPool(localCapacity);
                        queue = this.localPool;
                        queue.offer(object);
                    }
                }
            }
        }
        ++this.releaseCount;
    }

    public ObjectPool(String name, boolean shared, int trimSize, int intervalSeconds)
    {
        this.sharedCapacity = 50;
        this.localCapacity = 50;
        this.missCount = 0;
        this.releaseCount = 0;
        this.acquireCount = 0;
        this.pooling = true;
        this.active = true;
        // Off the primary platform the interval is forced to 300000 seconds, so the trim task is
        // scheduled even when -1 was passed.
        if (!PlatformDetector.isPrimaryPlatform())
        {
            intervalSeconds = 300000;
        }

        int interval = intervalSeconds;
        this.shared = shared;
        this.name = name;
        this.createSharedPool(this.sharedCapacity);
        this.createLocalPool(this.localCapacity);
        if (shared)
        {
            // Shared pools get a QueueDrainer that repeats with 100 as both its delay and its
            // period.
            TaskScheduler2.getInstance().scheduleRepeating(new QueueDrainer(this, name), 100L, 100L);
        }

        if (intervalSeconds != -1)
        {
            // Seconds are multiplied by 1000 in int arithmetic before widening, e.g. 60 becomes
            // 60000.
            TaskScheduler2.getInstance().scheduleRepeating(new BufferTrimTask(this, name, interval, trimSize), (long) (intervalSeconds * 1000), (long) (intervalSeconds * 1000));
        }

    }

    public String name;
    public final boolean shared;
    public int sharedCapacity;
    public int localCapacity;
    public ArrayBlockingQueue sharedPool;
    public ArrayBlockingQueue localPool;
    public int missCount;
    public int releaseCount;
    public int acquireCount;
    public boolean pooling;

}
