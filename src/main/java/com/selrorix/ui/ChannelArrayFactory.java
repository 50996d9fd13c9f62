/*
 * Specialises ArrayMap to use NodeHandle keys and FloatArrayStore values. It passes the capacity
 * to the base class and records the owning Voice.
 */
package com.selrorix.ui;

public final class ChannelArrayFactory extends ArrayMap
{

    /**
     * Both factories return arrays of the requested length with every slot null; the base class
     * fills them.
     */
    @Override
    public NodeHandle[] createKeys(int i)
    {
            return new NodeHandle[i];
    }

    @Override
    public Object[] createValues(int i)
    {
    	return createFloatArrays(i);
    }

    // A port bound again in the same block replaces its earlier signal
    @Override
    public void put(Object port, Object signal)
    {
        set(port, signal);
    }

    public FloatArrayStore[] createFloatArrays(int i)
    {
    	return new FloatArrayStore[i];
    }

    public final Voice voice;

    public ChannelArrayFactory(Voice voice1, int i)
    {
        super(i);
        voice = voice1;
    }
}
