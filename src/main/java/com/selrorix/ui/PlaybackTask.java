package com.selrorix.ui;

public final class PlaybackTask extends RunnableTask
{
	@Override
	public void execute()
	{
		bridge.toolPanel.owner.parent.context.getPlayback().release();
	}

	public final ValueChangeBridge bridge;

	public PlaybackTask(ValueChangeBridge bridge)
	{
		this.bridge = bridge;
	}
}
