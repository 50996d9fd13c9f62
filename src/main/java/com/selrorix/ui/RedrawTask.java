/*
 * When run, asks the owner of the held listener switch to redraw its full region.
 */
package com.selrorix.ui;

public final class RedrawTask extends RunnableTask {
	
	public RedrawTask(ListenerSwitch paramMenuSettings) {
		listenerSwitch = paramMenuSettings;
	}

	public final ListenerSwitch listenerSwitch;

	@Override
	public void execute() throws Exception {
		listenerSwitch.owner.redraw(RedrawRegion.FULL);
	}
}
