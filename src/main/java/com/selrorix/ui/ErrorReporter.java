/*
 * Status callback that forwards failure messages to the panel host's logger and ignores successful
 * statuses.
 */
package com.selrorix.ui;

public final class ErrorReporter implements StatusListener
{
	@Override
	public void onStatus(boolean status, String message)
	{
		if (!status)
		{	
			handler.panel.host.logger.logError(message, "");
		}
	}

	public final ListEntryClickHandler handler;

	public ErrorReporter(ListEntryClickHandler handler)
	{
		this.handler = handler;
	}
}
