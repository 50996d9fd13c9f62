/*
 * Fills a slot layout by taking one default-priority item each of delta, beta, epsilon and alpha
 * from a pool, in that order, and handing each to the inherited place call with a second argument
 * of 1.
 */
package com.selrorix.ui;

public final class GrowthRule extends ItemCollector {
	public final ToolSet set;
	
	//////////////////////////////////////////
	// Public
	//
	public GrowthRule(ToolSet set) {
		this.set = set;
	}

	@Override
	public void collect(final ItemPool posItems) {
		// delta, beta, epsilon, alpha
		place(posItems.take(RuleKind.DELTA, Priority2.DEFAULT), 1);
		place(posItems.take(RuleKind.BETA, Priority2.DEFAULT), 1); 
		place(posItems.take(RuleKind.EPSILON, Priority2.DEFAULT), 1); 
		place(posItems.take(RuleKind.ALPHA, Priority2.DEFAULT), 1); 
	}
}
