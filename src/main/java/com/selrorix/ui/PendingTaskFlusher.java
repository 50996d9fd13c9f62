/*
 * Polls the owner scheduler and, when keyedTasks or the queue hold anything, posts a TaskRunner to
 * the JavaFX application thread. TaskScheduler3 repeats this every 45 ms, but only when its
 * enabled flag is set.
 */
package com.selrorix.ui;

import java.util.Map;

import javafx.application.Platform;

public final class PendingTaskFlusher extends RunnableTask {
   public final Map pendingMap;
   public final TaskScheduler3 owner;
   public final TaskScheduler3 state;

   @Override
   public void execute() throws Exception {
      // The check runs on a scheduler thread, so the work itself is handed to the FX thread with
      // Platform.runLater instead of being done here.
      if (!this.owner.keyedTasks.isEmpty() || !this.owner.queue.isEmpty()) {
         Platform.runLater(new TaskRunner(this));
      }
   }

   public PendingTaskFlusher(TaskScheduler3 taskScheduler, Map map) {
      this.owner = taskScheduler;
      this.state = taskScheduler;
      this.pendingMap = map;
   }
}
