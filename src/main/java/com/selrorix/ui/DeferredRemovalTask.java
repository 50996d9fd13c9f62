/*
 * Runs every task registered in the owner's pendingTasks map once and then removes those entries.
 * TaskScheduler3 schedules it to repeat, so each registered task runs on the next pass and is then
 * dropped.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.Map;

public final class DeferredRemovalTask extends RunnableTask {
   public final TaskScheduler3 owner;
   /**
    * Reused across passes to hold the keys that ran in the current pass.
    */
   public ObservableArrayList snapshot;

   @Override
   public void execute() {
      // An empty map skips the work entirely.
      if (!this.owner.pendingTasks.isEmpty()) {
         // Cleared first so that keys from the previous pass are not removed again.
         this.snapshot.clear();
         Iterator iterator = this.owner.pendingTasks.entrySet().iterator();
         while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            this.snapshot.add(entry.getKey());
            ((RunnableTask)entry.getValue()).run();
         }
         // Removal happens after the loop, by key. An entry added during the loop and not reached
         // by the iterator stays for the next pass, but a key that is put again during the loop is
         // removed anyway.
         int i = 0;
         while (i < this.snapshot.size()) {
            this.owner.pendingTasks.remove(this.snapshot.get(i));
            ++i;
         }
      }
   }

   public DeferredRemovalTask(TaskScheduler3 taskScheduler) {
      this.snapshot = new ObservableArrayList();
      this.owner = taskScheduler;
   }
}
