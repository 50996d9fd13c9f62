/*
 * Fills a slot layout by taking four default-priority items from a pool in a fixed kind order and
 * handing each to the inherited place call with a second argument of 1.
 */
package com.selrorix.ui;

public final class CapacityRule extends ItemCollector {
	public final ToolSet set;

	//////////////////////////////////////////
	// Public
	//
	@Override
	public void collect(final ItemPool posItems) {
		// Beta, 2x gamma, alpha
		place(posItems.take(RuleKind.BETA, Priority2.DEFAULT), 1);
		// Gamma is taken twice here, so the pool has to supply two gamma items in one collect
		// pass.
		place(posItems.take(RuleKind.GAMMA, Priority2.DEFAULT), 1);
		place(posItems.take(RuleKind.GAMMA, Priority2.DEFAULT), 1);
		place(posItems.take(RuleKind.ALPHA, Priority2.DEFAULT), 1);
	}

	//////////////////////////////////////////
	// Internals
	//
	public CapacityRule(ToolSet set) {
		this.set = set;
	}
}
