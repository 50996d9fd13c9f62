/*
 * Clears the observable's pendingRefresh field and then fires it; because the field is reset
 * first, anything run by fire already sees it as null.
 */
package com.selrorix.ui;

public final class ClearTask extends RunnableTask {

	public final DeferredObservable observable;
	
	@Override
	public void execute() throws Exception {
		observable.pendingRefresh = null;
		observable.fire();
	}
	
	public ClearTask(DeferredObservable observable) {
		this.observable = observable;
	}
}
