/*
 * Renders one voice of a PolySynthEngine as a task that can run apart from the engine's own
 * thread. The constructor captures the engine, the voice's position in activeVoices, the sample
 * arrays to fill and the TimeContext to render against. execute() renders that voice into those
 * arrays and then lowers the engine's pendingVoiceCount by one.
 */
package com.selrorix.ui;

import ru.dalravik.TimeContext;

public final class AsyncRenderTask
		extends RunnableTask
{

    @Override
    public void execute()
			throws Exception
    {
		// The cast, the list lookup and the render call all sit inside the try, so a bad index or
		// a failing voice is caught here too.
		try
		{
			((Voice)((PolySynthEngine)owner).activeVoices.get(index)).render(samples, buffer);
		} catch(Exception exception)
		{
			// The exception is only printed and not rethrown, so the decrement below still runs
			// and pendingVoiceCount drops even when rendering fails.
			exception.printStackTrace();
		}
		((PolySynthEngine)owner).pendingVoiceCount.decrementAndGet();
    }

    public final PolySynthEngine owner;
    public final int index;
    public final float samples[][];
    public final TimeContext buffer;

	/**
	 * The index is read when execute() runs, not here, so it must still point at the intended
	 * voice in activeVoices at that time.
	 */
	public AsyncRenderTask(PolySynthEngine polysynthengine, int i, float[][] af, TimeContext buffer1)
    {
		owner = polysynthengine;
		index = i;
		samples = af;
		buffer = buffer1;
    }
}
