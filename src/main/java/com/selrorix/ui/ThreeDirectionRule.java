package com.selrorix.ui;

public final class ThreeDirectionRule extends ItemCollector {
	public final ToolSet toolSet;

	@Override
	public void collect(final ItemPool itemPool) {
		this.add(itemPool.fetch(RuleKind.DOWN, Alignment.START), 1);
		this.add(itemPool.fetch(RuleKind.CENTER, Alignment.START), 2);
		this.add(itemPool.fetch(RuleKind.UP, Alignment.START), 1);
	}

	public ThreeDirectionRule(final ToolSet toolSet) {
		super();
		this.toolSet = toolSet;
	}
}
