/*
 * Lazily created singleton that owns a set of thread pools, JavaFX timelines and keyed task
 * registries. Callers submit work to a pool chosen by method, or schedule it once or at a fixed
 * rate. The constructor starts recurring housekeeping tasks, including DeferredRemovalTask, which
 * drains pendingTasks, and PendingTaskFlusher, which watches keyedTasks and the queue. dispose
 * shuts down every pool, stops timelines, clears the registries and drops the instance, so the
 * next getInstance builds a fresh scheduler.
 */
package com.selrorix.ui;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.util.Duration;

import javolution.util.FastTable;

public final class TaskScheduler3 {
   public ConcurrentHashMap keyedHandlers;
   public ConcurrentLinkedQueue queue;
   /**
    * Tasks put here run once on the next DeferredRemovalTask pass, about every 30 ms, and are then
    * removed.
    */
   public ConcurrentHashMap pendingTasks;
   /**
    * Read only in the constructor, so it must be set before the first getInstance call. When
    * false, periodicTask stays null.
    */
   public static boolean enabled = true;
   public ConcurrentHashMap eventHandlers;
   private ThreadPoolExecutor workerExecutor;
   public ConcurrentHashMap<Object, RunnableTask> handlers;
   private ThreadPoolExecutor ioExecutor;
   public ScheduledThreadPoolExecutor timerExecutor;
   public ThreadPoolExecutor cpuExecutor;
   private ThreadPoolExecutor secondaryExecutor;
   public ScheduledFuture periodicTask;
   public ScheduledThreadPoolExecutor delayedExecutor;
   /**
    * Set only by dispose.
    */
   public boolean shutdown;
   public ScheduledThreadPoolExecutor repeatingExecutor;
   /**
    * Together with queue, this is what PendingTaskFlusher checks before posting work to the FX
    * thread.
    */
   public ConcurrentHashMap keyedTasks;
   private ThreadPoolExecutor singleThreadExecutor;
   /**
    * Every timeline from startTimeline is kept here so that dispose can stop it.
    */
   public List timelines;
   private static TaskScheduler3 instance;
   public ScheduledThreadPoolExecutor scheduler;

   /**
    * Builds the instance on the first call, and again after dispose has set it to null.
    */
   public static TaskScheduler3 getInstance() {
      if (instance == null) {
         instance = new TaskScheduler3();
      }

      return instance;
   }

   /**
    * ioExecutor has exactly two threads and an unbounded queue, so extra tasks wait instead of
    * being rejected, until shutdown.
    */
   public void executeIo(RunnableTask task) {
      this.ioExecutor.execute(task);
   }

   /**
    * A negative delay is clamped to 0. Any exception, such as rejection after shutdown, is printed
    * and null is returned instead of a future.
    */
   public ScheduledFuture scheduleOnce(Runnable task, long delayMs) {
      try {
         if (delayMs < 0L) {
            delayMs = 0L;
         }

         return this.scheduler.schedule(task, delayMs, TimeUnit.MILLISECONDS);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Resolves to the RunnableTask overload of scheduleOnce, which is the more specific one.
    */
   public ScheduledFuture schedule(RunnableTask task, long delayMs) { return this.scheduleOnce(task, delayMs); }

   /**
    * Uses the single-thread delayedExecutor with no clamping or catch, so a rejection after
    * shutdown reaches the caller.
    */
   public void scheduleAfter(RunnableTask task, int delayMs) {
      this.delayedExecutor.schedule(task, (long)delayMs, TimeUnit.MILLISECONDS);
   }

   /**
    * Putting a task under an existing key replaces the earlier task before it runs.
    */
   public void addPendingTask(Object key, RunnableTask task) {
      this.pendingTasks.put(key, task);
   }

   /**
    * The null checks here and in addListener and addEventHandler skip registration if a map is
    * absent. The same key replaces the earlier task.
    */
   public void addKeyedHandler(Object key, RunnableTask task) {
      if (this.keyedHandlers != null) {
         this.keyedHandlers.put(key, task);
      }

   }

   public static void dispose() {
      if (instance != null) {
         getInstance().shutdown = true;
         // Each queue is cleared before shutdownNow, so tasks not yet started are dropped;
         // shutdownNow then interrupts running ones.
         getInstance().timerExecutor.getQueue().clear();
         getInstance().timerExecutor.shutdownNow();
         getInstance().delayedExecutor.getQueue().clear();
         getInstance().delayedExecutor.shutdownNow();
         getInstance().scheduler.getQueue().clear();
         getInstance().scheduler.shutdownNow();
         getInstance().workerExecutor.getQueue().clear();
         getInstance().workerExecutor.shutdownNow();
         getInstance().cpuExecutor.getQueue().clear();
         getInstance().cpuExecutor.shutdownNow();
         getInstance().ioExecutor.getQueue().clear();
         getInstance().ioExecutor.shutdownNow();
         getInstance().repeatingExecutor.getQueue().clear();
         getInstance().repeatingExecutor.shutdownNow();
         getInstance().singleThreadExecutor.getQueue().clear();
         getInstance().singleThreadExecutor.shutdownNow();
         getInstance().secondaryExecutor.getQueue().clear();
         getInstance().secondaryExecutor.shutdownNow();
         // Passing false lets a run of PendingTaskFlusher that is already in progress finish.
         getInstance().periodicTask.cancel(false);
         Iterator iterator = getInstance().timelines.iterator();

         while(iterator.hasNext()) {
            ((Timeline)iterator.next()).stop();
         }

         getInstance().pendingTasks.clear();
         getInstance().keyedHandlers.clear();
         getInstance().handlers.clear();
         getInstance().pendingTasks.clear();
         getInstance().keyedTasks.clear();
         getInstance().queue.clear();
         // Cleared last, after all resources of this instance are released.
         instance = null;
      }
   }

   public ScheduledFuture scheduleOnce(RunnableTask task, long delayMs) {
      try {
         if (delayMs < 0L) {
            delayMs = 0L;
         }

         return this.scheduler.schedule(task, delayMs, TimeUnit.MILLISECONDS);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Shares the two-thread ioExecutor with executeIo.
    */
   public void executeAsync(Runnable task) {
      this.ioExecutor.execute(task);
   }

   public void addListener(Object key, RunnableTask task) {
      if (this.handlers != null) {
         this.handlers.put(key, task);
      }

   }

   /**
    * One thread with a FIFO queue, so tasks passed here run one at a time in submission order.
    */
   public void executeSingle(RunnableTask task) {
      this.singleThreadExecutor.execute(task);
   }

   public void executeSecondary(RunnableTask task) {
      this.secondaryExecutor.execute(task);
   }

   public void removeKeyedTask(Object key) {
      this.keyedTasks.remove(key);
   }

   public void removeTimeline(Timeline timeline) {
      timeline.stop();
      timeline.getKeyFrames().clear();
      this.timelines.remove(timeline);
   }

   /**
    * Only adds the task. Whether anything acts on it is seen through PendingTaskFlusher's isEmpty
    * check.
    */
   public synchronized void enqueue(Runnable task) {
      this.queue.offer(task);
   }

   public void executeWorker(RunnableTask task) {
      this.workerExecutor.execute(task);
   }

   /**
    * Same clamping as scheduleRepeating, but on the single-thread repeatingExecutor, so its tasks
    * never run at the same time. Only RejectedExecutionException is caught.
    */
   @Deprecated
   public ScheduledFuture scheduleRepeatingTimer(RunnableTask task, long initialDelayMs, long periodMs) {
      try {
         if (periodMs < 0L) {
            periodMs = 0L;
         }

         if (initialDelayMs < 0L) {
            initialDelayMs = 0L;
         }

         ScheduledFuture future = this.repeatingExecutor.scheduleAtFixedRate(task, initialDelayMs, periodMs, TimeUnit.MILLISECONDS);
         return future;
      } catch (RejectedExecutionException e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Creates every pool before the recurring tasks, which depend on scheduler. Pools whose core
    * and maximum sizes match keep their core threads, so the keep-alive values do not shrink them.
    */
   private TaskScheduler3() {
      this.delayedExecutor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory(ButtonStyleCodec.decode(""), 1, false));
      this.timelines = new FastTable();
      this.shutdown = false;
      this.eventHandlers = new ConcurrentHashMap();
      this.keyedHandlers = new ConcurrentHashMap();
      this.handlers = new ConcurrentHashMap();
      this.pendingTasks = new ConcurrentHashMap();
      this.keyedTasks = new ConcurrentHashMap();
      this.queue = new ConcurrentLinkedQueue();
      this.scheduler = new ScheduledThreadPoolExecutor(2, new NamedThreadFactory(ListenerList.decode(""), 5, false));
      this.repeatingExecutor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory(ButtonStyleCodec.decode(""), 1, true));
      this.timerExecutor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory(ListenerList.decode(""), 10, true));
      // The worker and CPU pools get one thread per available processor; with 8 processors, each
      // gets 8.
      int processors = Runtime.getRuntime().availableProcessors();
      System.out.println(ButtonStyleCodec.decode("") + processors);
      this.ioExecutor = new ThreadPoolExecutor(2, 2, 5L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory(ListenerList.decode(""), 5, false));
      this.singleThreadExecutor = new ThreadPoolExecutor(1, 1, 5L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory(ButtonStyleCodec.decode(""), 1, false));
      this.secondaryExecutor = new ThreadPoolExecutor(1, 1, 5L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory(ListenerList.decode(""), 1, false));
      this.workerExecutor = new ThreadPoolExecutor(processors, processors, 50L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory(ButtonStyleCodec.decode(""), 9, false));
      this.cpuExecutor = new ThreadPoolExecutor(processors, processors, 50L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory(ListenerList.decode(""), 9, false));
      // These four fixed-rate tasks share the two-thread scheduler: the 200 ms flush, the 3000 ms
      // cleaner, the 30 ms deferred removal and the 45 ms flusher below.
      this.scheduleRepeating(new PendingRemovalFlusher(this), 200L, 200L);
      // Runs MapRunnerTask on the FX thread every 200 ms, repeating without end.
      this.startTimeline(new MapRunnerTask(this), 200, true);
      this.scheduleRepeating(new RegistryCleaner(this), 3000L, 3000L);
      this.scheduleRepeating(new DeferredRemovalTask(this), 30L, 30L);
      if (enabled) {
         HashMap map = new HashMap();
         this.periodicTask = this.scheduleRepeating(new PendingTaskFlusher(this, map), 45L, 45L);
      }

   }

   /**
    * The timeline has one key frame at durationMs, whose handler runs the task on the FX thread,
    * so it fires once per cycle.
    */
   public Timeline startTimeline(RunnableTask task, int durationMs, boolean repeat) {
      Timeline timeline = new Timeline(new KeyFrame[]{new KeyFrame(Duration.millis((double)durationMs), (event) -> {
         task.run();
      }, new KeyValue[0])});
      if (repeat) {
         // A cycle count of -1 is Timeline.INDEFINITE.
         timeline.setCycleCount(-1);
      }

      timeline.play();
      this.timelines.add(timeline);
      return timeline;
   }

   /**
    * Negative arguments are clamped to 0. A rejection after shutdown is printed and returns null,
    * and other exceptions propagate.
    */
   @Deprecated
   public ScheduledFuture scheduleRepeating(RunnableTask task, long initialDelayMs, long periodMs) {
      try {
         if (periodMs < 0L) {
            periodMs = 0L;
         }

         if (initialDelayMs < 0L) {
            initialDelayMs = 0L;
         }

         // With fixed-rate scheduling, a run never overlaps the previous run of the same task. If
         // a run throws, all later runs are suppressed.
         ScheduledFuture future = this.scheduler.scheduleAtFixedRate(task, initialDelayMs, periodMs, TimeUnit.MILLISECONDS);
         return future;
      } catch (RejectedExecutionException e) {
         e.printStackTrace();
         return null;
      }
   }

   public void addEventHandler(Object key, RunnableTask task) {
      if (this.eventHandlers != null) {
         this.eventHandlers.put(key, task);
      }

   }

   /**
    * Replaces any task already stored under the key. Entries stay until removeKeyedTask or dispose
    * removes them.
    */
   public void putKeyedTask(Object key, RunnableTask task) {
      this.keyedTasks.put(key, task);
   }
}
