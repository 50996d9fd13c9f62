/*
 * Base processor that keeps per-block voice and buffer bookkeeping. The constructor builds the
 * maps and queue, plus a ticker sized by latency(). Each processBuffer call runs the superclass,
 * finishes every voice pushed onto the voices stack during the block, empties that stack and
 * returns outputBuffers to the pool.
 */
package com.selrorix.ui;

import com.renmenia.*;
import java.util.HashMap;
import java.util.Map;

import ru.dalravik.TimeContext;

public abstract class AbstractProcessor extends PaneParameter
{
    public Map cache;
	public ArrayMap primary;
	public SignalGraph secondary;
	public ObservableArrayList queue;
    public int blockSize;
	public ObservableArrayList extra = new ObservableArrayList();
	public ObservableArrayList outputBuffers = new ObservableArrayList();
	public Signal envelope;
    public int maxVoices;
	public ArrayMap ticker;
	/**
	 * Field initializers run before the constructor body, so an override of getMaxVoices cannot
	 * rely on fields set in a subclass constructor.
	 */
	public ObjectStack voices = new ObjectStack(new SampleBuffer[getMaxVoices()]);

	public AbstractProcessor(DeviceModel model, Playback device)
	{
		super(model, device);
        primary = new IntKeyArrayMap(this, 50);
        cache = new HashMap();
        queue = new ObservableArrayList();
        maxVoices = 100;
        blockSize = 60;
		ticker = new SlotArrayFactory(this, latency());
	}

    public int getMaxVoices()
	{
        return 100;
	}

    public int latency()
	{
        return 0;
	}

	public void onReset()
	{
	}

	public void initBuffers()
	{
		secondary = new SignalGraph(this, primary.keys());
	}

	@Override
	public synchronized float[][] processBuffer(float[][] buffer, TimeContext context)
	{
        buffer = super.processBuffer(buffer, context);
        int num = 0;
		for (int i = 0; i < voices.size(); i++)
		{
            SampleBuffer voice = ((SampleBuffer[]) voices.items)[num++];
            voice.finish(context);
		}
		// The stack is cleared only after the loop, so each voice pushed in a block is finished
		// once before the next block starts.
		voices.clear();
		BufferPool.release(outputBuffers);
        return buffer;
	}
}
