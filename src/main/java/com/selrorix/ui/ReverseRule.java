/*
 * An ItemCollector that fetches LEFT at HIGHEST priority twice, adding it with 1 and then 2, and
 * then CENTER with 1.
 */
package com.selrorix.ui;

public final class ReverseRule extends ItemCollector {
	public final ToolSet toolSet;

	public ReverseRule(final ToolSet toolSet) {
		super();
		this.toolSet = toolSet;
	}

	@Override
	public void collect(final ItemPool itemPool) {
		this.add(itemPool.fetch(RuleKind.LEFT, Priority2.HIGHEST), 1);
		this.add(itemPool.fetch(RuleKind.LEFT, Priority2.HIGHEST), 2);
		this.add(itemPool.fetch(RuleKind.CENTER, Priority2.HIGHEST), 1);
	}
}
