/*
 * On collect, adds NORMAL-priority items from the pool: SHORT x1, REST x1, MEDIUM x2, in that
 * order; the constructor only stores the ToolSet.
 */
package com.selrorix.ui;

public final class OneOneTwoRule extends ItemCollector {
	public final ToolSet toolSet;

	public OneOneTwoRule(ToolSet T) {
		toolSet = T;
	}

	@Override
	public void collect(ItemPool sliceItemPool) {
		add(sliceItemPool.itemFor(RuleKind.SHORT, Priority2.NORMAL), 1);
		add(sliceItemPool.itemFor(RuleKind.REST, Priority2.NORMAL), 1);
		add(sliceItemPool.itemFor(RuleKind.MEDIUM, Priority2.NORMAL), 2);
	}
}
