/*
 * Collects one TOP, SIDE, MIDDLE and BOTTOM item from the pool, in that order, at default
 * priority, each added with count 1.
 */
package com.selrorix.ui;

public final class SequenceRuleSetAlt extends ItemCollector {

	public final ToolSet toolSet;

	@Override
	public void collect(ItemPool pool) {
		add(pool.take(RuleKind.TOP, Priority2.DEFAULT), 1);
		add(pool.take(RuleKind.SIDE, Priority2.DEFAULT), 1);
		add(pool.take(RuleKind.MIDDLE, Priority2.DEFAULT), 1);
		add(pool.take(RuleKind.BOTTOM, Priority2.DEFAULT), 1);
	}

	public SequenceRuleSetAlt(ToolSet manager) {
		this.toolSet = manager;
	}
}
