package com.selrorix.ui;

public final class FourDirectionRule extends ItemCollector {
	public final ToolSet toolSet;

	@Override
	public void collect(final ItemPool itemPool) {
		this.add(itemPool.fetch(RuleKind.LEFT, Alignment.START), 1);
		this.add(itemPool.fetch(RuleKind.RIGHT, Alignment.START), 1);
		this.add(itemPool.fetch(RuleKind.CENTER, Alignment.START), 1);
		this.add(itemPool.fetch(RuleKind.UP, Alignment.START), 1);
	}

	public FourDirectionRule(final ToolSet toolSet) {
		super();
		this.toolSet = toolSet;
	}
}
