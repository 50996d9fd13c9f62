/*
 * An ItemCollector that takes one HIGHEST-priority item each of kinds TOP, MIDDLE and BOTTOM from
 * the pool. It places them with second arguments 1, 2 and 1.
 */
package com.selrorix.ui;

public final class GridRulesA extends ItemCollector
{

	public final ToolSet grid;
	
	public GridRulesA(ToolSet paramToolSet)
	{
		super();
		
		this.grid = paramToolSet;
	}
	
	@Override
	public void collect(ItemPool paramItemPool)
	{
		// takeItem removes the entry from the pool, so each call consumes an item; the call order
		// sets which kind is drawn first.
		place(paramItemPool.takeItem(RuleKind.TOP, Priority2.HIGHEST), 1);
		place(paramItemPool.takeItem(RuleKind.MIDDLE, Priority2.HIGHEST), 2);
		place(paramItemPool.takeItem(RuleKind.BOTTOM, Priority2.HIGHEST), 1);
	}
	
}
