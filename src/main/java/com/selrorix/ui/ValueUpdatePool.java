/*
 * Pools ValueUpdate objects: createObject builds each new update with argument 1, and reset
 * forwards to resetValue, whose empty body leaves a reused update unchanged.
 */
package com.selrorix.ui;

public final  class ValueUpdatePool extends ObjectPool <ValueUpdate>
{
	
	public void resetValue(ValueUpdate update)
	{}
	
	 public ValueUpdatePool(String name, boolean parent, int localCount, int sharedCount)
	    {
	        super(name, parent, localCount, sharedCount);
	    }
		
		@Override
		public ValueUpdate createObject()
		{
			return new ValueUpdate(1);
		}

		@Override
		public void reset( ValueUpdate value)
		{
			resetValue(value);
		}
		
}
