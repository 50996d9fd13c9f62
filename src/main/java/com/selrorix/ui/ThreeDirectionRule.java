/*
 * An ItemCollector that fetches DOWN, CENTER and UP items at HIGHEST priority, adding CENTER with
 * 2 and the other two with 1.
 */
package com.selrorix.ui;

public final class ThreeDirectionRule extends ItemCollector {
	public final ToolSet toolSet;

	@Override
	public void collect(final ItemPool itemPool) {
		this.add(itemPool.fetch(RuleKind.DOWN, Priority2.HIGHEST), 1);
		this.add(itemPool.fetch(RuleKind.CENTER, Priority2.HIGHEST), 2);
		this.add(itemPool.fetch(RuleKind.UP, Priority2.HIGHEST), 1);
	}

	public ThreeDirectionRule(final ToolSet toolSet) {
		super();
		this.toolSet = toolSet;
	}
}
