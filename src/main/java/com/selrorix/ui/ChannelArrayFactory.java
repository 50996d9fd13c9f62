package com.selrorix.ui;

public final class ChannelArrayFactory extends ArrayMap
{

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
