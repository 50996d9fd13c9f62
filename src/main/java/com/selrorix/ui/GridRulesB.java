/*
 * An ItemCollector that takes one HIGHEST-priority TOP, MIDDLE and BOTTOM item from the pool. It
 * places them with second arguments 2, 1 and 1.
 */
package com.selrorix.ui;

public final class GridRulesB extends ItemCollector 
{

	public final ToolSet grid;
	
	public GridRulesB(ToolSet paramToolSet)
	{
		super();
		
		this.grid = paramToolSet;
	}
	
	@Override
	public void collect(ItemPool paramItemPool)
	{
		// Each takeItem removes its entry, so repeated collects drain the pool until it refills or
		// falls back.
		place(paramItemPool.takeItem(RuleKind.TOP, Priority2.HIGHEST), 2);
		place(paramItemPool.takeItem(RuleKind.MIDDLE, Priority2.HIGHEST), 1);
		place(paramItemPool.takeItem(RuleKind.BOTTOM, Priority2.HIGHEST), 1);
	}
	
}
