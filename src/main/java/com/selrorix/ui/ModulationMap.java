package com.selrorix.ui;

public final class ModulationMap extends ArrayMap<NodeHandle, FloatArrayStore>
{
    public final AbstractProcessor processor;

    public ModulationMap(AbstractProcessor processor, int size)
    {
        super(size);
        this.processor = processor;
    }

    @Override
    public NodeHandle[] createKeys(int size)
    {
        return new NodeHandle[size];
    }

    @Override
    public FloatArrayStore[] createValues(int size)
    {
        return new FloatArrayStore[size];
    }


}
