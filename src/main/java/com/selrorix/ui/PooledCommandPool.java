/*
 * Pools PooledCommand objects: createObject builds each new command with argument 1, and reset
 * forwards to resetCommand, whose empty body leaves a reused command unchanged.
 */
package com.selrorix.ui;

public final class PooledCommandPool extends ObjectPool <PooledCommand>
{

	public void resetCommand(PooledCommand value)
	{}
	
	 public PooledCommandPool(String name, boolean parent, int localCount, int sharedCount)
	    {
	        super(name, parent, localCount, sharedCount);
	    }
	
	@Override
	public PooledCommand createObject()
	{
		return new PooledCommand(1);
	}

	@Override
	public void reset(PooledCommand value)
	{
		resetCommand(value);
	}
}
