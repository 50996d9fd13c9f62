package com.selrorix.ui;

public final class AvParamUpdaterPool extends ObjectPool  <AvParamUpdater>
{


	public AvParamUpdaterPool(String name, boolean parent, int localCount, int sharedCount) 
	{
		super(name, parent, localCount, sharedCount);
	}

	public AvParamUpdater createUpdater() 
	{
		return new AvParamUpdater(1);
	}

	public void resetUpdater(AvParamUpdater updater) 
	{}

	@Override
	public AvParamUpdater acquire() 
	{
		return createUpdater();
	}

	@Override
	public void reset(AvParamUpdater value)
	{
		resetUpdater( value);
	}
	

}
