/*
 * Task that fires its observable and then clears that observable's pending lazy refresh.
 */
package com.selrorix.ui;

public final class DisconnectTask extends RunnableTask {

	@Override
	public void execute() throws Exception {
		observable.fire();
		// This runs only after fire returns, so if fire throws, the field stays set.
		observable.pendingLazyRefresh = null;
	}
	
	//////////////////////////////////////////
	// Internals
	//

	public DisconnectTask(DeferredObservable observable) {
		this.observable=observable;
	}
	
	public final DeferredObservable observable;

}
