/*
 * Status listener that sends the message of a failed result to the log of the load task's panel
 * host; successes are ignored.
 */
package com.selrorix.ui;

public final class ErrorReporter2 implements StatusListener {
	public final ResultLoadTask loadTask;

	@Override
	public void onStatus(boolean success, String message) {
        if ( !success ) {
            loadTask.loader.panel.host.log.report(message, "");
        }
	}

	public ErrorReporter2(ResultLoadTask lt) {
		loadTask = lt;
	}
}
