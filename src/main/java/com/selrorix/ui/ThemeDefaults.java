/*
 * Marks the normal-priority pool items for base, accent, border and shadow rules with the value 1
 * on each collect call.
 */
package com.selrorix.ui;

/**
 * Defaults.
 */
public final class ThemeDefaults extends ItemCollector {
	public final ToolSet toolSet;

	public ThemeDefaults(ToolSet toolSet){
		this.toolSet = toolSet;
	}

	@Override
	public void collect(ItemPool pool) {
		markItem(pool.itemFor(RuleKind.BASE, Priority2.NORMAL), 1);
		markItem(pool.itemFor(RuleKind.ACCENT, Priority2.NORMAL), 1);
		markItem(pool.itemFor(RuleKind.BORDER, Priority2.NORMAL), 1);
		markItem(pool.itemFor(RuleKind.SHADOW, Priority2.NORMAL), 1);
	}
}
