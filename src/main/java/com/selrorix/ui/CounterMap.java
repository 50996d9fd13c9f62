/*
 * Counts calls per index under a name, storing each count as a Double that reads 1.0 after the
 * first increment.
 */
package com.selrorix.ui;

import java.util.HashMap;
import java.util.Map;

public final class CounterMap
{
	public final Map<Long, Double> counts = new HashMap();
	public final String name;
	
	public CounterMap(String name)
	{
		this.name = name;
	}
	
	public void increment(long index)
	{
		double total = counts.getOrDefault(index, 0D);
		total += 1;
		counts.put(index, total);
	}
}
