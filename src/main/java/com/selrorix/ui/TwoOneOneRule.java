/*
 * On collect, adds NORMAL-priority items from the pool: SHORT x2, REST x1, MEDIUM x1, in that
 * order; the constructor only stores the ToolSet.
 */
package com.selrorix.ui;

public final class TwoOneOneRule extends ItemCollector {
	public final ToolSet toolSet;

	@Override
	public void collect(ItemPool sliceItemPool) {
		add(sliceItemPool.itemFor(RuleKind.SHORT, Priority2.NORMAL), 2);
		add(sliceItemPool.itemFor(RuleKind.REST, Priority2.NORMAL), 1);
		add(sliceItemPool.itemFor(RuleKind.MEDIUM, Priority2.NORMAL), 1);
	}

	public TwoOneOneRule(ToolSet T) {
		toolSet = T;
	}
}
