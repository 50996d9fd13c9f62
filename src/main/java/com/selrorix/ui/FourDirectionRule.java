/*
 * An ItemCollector that fetches LEFT, RIGHT, CENTER and UP items at DEFAULT priority from the
 * pool, in that order, adding each with a second argument of 1.
 */
package com.selrorix.ui;

public final class FourDirectionRule extends ItemCollector {
	public final ToolSet toolSet;

	@Override
	public void collect(final ItemPool itemPool) {
		this.add(itemPool.fetch(RuleKind.LEFT, Priority2.DEFAULT), 1);
		this.add(itemPool.fetch(RuleKind.RIGHT, Priority2.DEFAULT), 1);
		this.add(itemPool.fetch(RuleKind.CENTER, Priority2.DEFAULT), 1);
		this.add(itemPool.fetch(RuleKind.UP, Priority2.DEFAULT), 1);
	}

	public FourDirectionRule(final ToolSet toolSet) {
		super();
		this.toolSet = toolSet;
	}
}
