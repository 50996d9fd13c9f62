/*
 * An object pool of ParamValueUpdater objects. New ones are built with the argument 1, and reset
 * changes nothing on a returned object.
 */
package com.selrorix.ui;

public final class TsValueSource extends ObjectPool<ParamValueUpdater>
{
    public TsValueSource(
            final String name, 
            final boolean async, 
            final int maxObjCt, 
            final int maxInstances) 
    {   
        super(name, async, maxObjCt, maxInstances);
    }   // ObjectPool.ctor

    @Override
    public ParamValueUpdater createObject() {
        return new ParamValueUpdater(1);
    }   // acquire

    @Override
    public void reset(final ParamValueUpdater object) {
        
    }   // reset

} // class
