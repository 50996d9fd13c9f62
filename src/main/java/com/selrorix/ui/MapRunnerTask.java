/*
 * Task that runs every handler in the scheduler's handler map once, then removes each handler it
 * ran. Removal waits until iteration ends, with keysToRemove holding the keys in the meantime.
 */
package com.selrorix.ui;

import java.util.Map;

public final class MapRunnerTask extends RunnableTask {

	
	//////////////////////////////////////////
	// Public
	//
	public MapRunnerTask(final TaskScheduler3 scheduler) {
		this.scheduler = scheduler;
	}

	@Override
	public void execute() throws Exception {
		// Cleared first so the list holds only this pass's keys.
		keysToRemove.clear();
		for (Map.Entry<Object, RunnableTask> entry : scheduler.handlers.entrySet()) {
			keysToRemove.add(entry.getKey());
			// Removal is deferred because deleting from the map inside this loop could break the
			// entry-set iteration.
			entry.getValue().run();
		}

		for (Object k : keysToRemove) {
			scheduler.handlers.remove(k);
		}

	}

	//////////////////////////////////////////
	// Internals
	//
	public ObservableArrayList keysToRemove = new ObservableArrayList();
	public final TaskScheduler3 scheduler;
}
