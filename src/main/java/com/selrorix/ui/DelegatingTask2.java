/*
 * A task whose execution only calls dispatch on the EventMap it was built with.
 */
package com.selrorix.ui;

public final class DelegatingTask2 extends RunnableTask {
	
	public final EventMap eventMap;
	
	@Override
	public void execute() throws Exception { 
		eventMap.dispatch();
	}
	
	public DelegatingTask2(EventMap eventMap) {
		this.eventMap = eventMap;
	}
}
