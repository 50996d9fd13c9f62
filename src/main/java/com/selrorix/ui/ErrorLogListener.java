/*
 * Forwards status messages to the host log, but only when the reported state is inactive.
 */
package com.selrorix.ui;

public final class ErrorLogListener implements StatusListener {
	
	public final PreviewRefreshTask task;

	public ErrorLogListener(PreviewRefreshTask task) {
		super();
		this.task = task;
	}

	@Override
	public void onStatus(boolean active, String msg) {
		if(!active){
			task.panel.host.log.append(msg, "");
		}
		
	}
	
}
