/*
 * Drains the scheduler's handler map, passing each task to the shared instance's I/O execution and
 * then deleting its key.
 */
package com.selrorix.ui;

import java.util.Map;
import java.util.Set;

public final class RegistryCleaner extends RunnableTask {
	public final TaskScheduler3 taskScheduler;

	@Override
	public void execute() throws Exception{
		/**
		 * Hand every registered task to the scheduler, then remove them all
		 */
		keysToRemove.clear();
		for (Map.Entry a : (Set<Map.Entry>) taskScheduler.eventHandlers
				.entrySet()) {
			// Removal waits until the loop ends so the entry set is not changed mid-iteration.
			keysToRemove.add(a.getKey());
			TaskScheduler3.getInstance().executeIo(
					(RunnableTask) a.getValue());
		}
		for(Object k : keysToRemove)
			taskScheduler.eventHandlers.remove(k);
	}

	public ObservableArrayList keysToRemove = new ObservableArrayList();
	public RegistryCleaner(TaskScheduler3 taskScheduler) {
		this.taskScheduler = taskScheduler;
	}
}
