package com.selrorix.ui;

public final class PlaybackTask extends RunnableTask
{
	@Override
	public void execute()
	{
		bridge.presenter.session.session.context.getPlayback().release();
	}

	public final ValueChangeBridge bridge;

	public PlaybackTask(ValueChangeBridge bridge)
	{
		this.bridge = bridge;
	}
}
