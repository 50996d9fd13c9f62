/*
 * Task that asks the session's track controller to schedule an update, reached through the value
 * change bridge.
 */
package com.selrorix.ui;

public final class PlaybackTask extends RunnableTask
{
	@Override
	public void execute()
	{
		bridge.presenter.session.session.context.trackController.scheduleUpdate();
	}

	public final ValueChangeBridge bridge;

	public PlaybackTask(ValueChangeBridge bridge)
	{
		this.bridge = bridge;
	}
}
