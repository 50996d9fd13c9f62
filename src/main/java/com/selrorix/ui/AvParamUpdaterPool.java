/*
 * Pools CombinerParamUpdater objects: createObject builds each new updater with argument 1 through
 * createUpdater, and reset passes an updater to resetUpdater, whose empty body leaves its state
 * unchanged.
 */
package com.selrorix.ui;

public final class AvParamUpdaterPool extends ObjectPool  <CombinerParamUpdater>
{


	public AvParamUpdaterPool(String name, boolean parent, int localCount, int sharedCount) 
	{
		super(name, parent, localCount, sharedCount);
	}

	public CombinerParamUpdater createUpdater() 
	{
		return new CombinerParamUpdater(1);
	}

	public void resetUpdater(CombinerParamUpdater updater) 
	{}

	@Override
	public CombinerParamUpdater createObject() 
	{
		return createUpdater();
	}

	@Override
	public void reset(CombinerParamUpdater value)
	{
		resetUpdater( value);
	}
	

}
