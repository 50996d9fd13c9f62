package com.selrorix.ui;

/**
 * Runnable with events.
 * 
 * 
 */

public final class TaskRunner2 extends RunnableTask {
	/**
	 * Run runnable.
	 * 
	 * @throws java.lang.Exception
	 */
	@Override
	public void execute() throws Exception {
		events.dispatch();
	}
	
	/**
	 * Associated event hierarchy. 
	 */
	public final EventMap events;

	public TaskRunner2(final EventMap events) {
		super();
		
		this.events = events;
	}
}
