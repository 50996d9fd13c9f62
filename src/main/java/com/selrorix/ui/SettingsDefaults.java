/*
 * An item collector that adds four items from the pool, in order, for RuleKind PRIMARY, SECONDARY,
 * TERTIARY and FALLBACK, each at DEFAULT priority and each passed to addItem with a second
 * argument of 1.
 */
package com.selrorix.ui;

public final class SettingsDefaults extends ItemCollector {

	public final ToolSet toolSet;
	
	@Override
	public void collect(ItemPool pool) {
		addItem(pool.obtain(RuleKind.PRIMARY, Priority2.DEFAULT), 1);
		addItem(pool.obtain(RuleKind.SECONDARY, Priority2.DEFAULT), 1);
		addItem(pool.obtain(RuleKind.TERTIARY, Priority2.DEFAULT), 1);
		addItem(pool.obtain(RuleKind.FALLBACK, Priority2.DEFAULT), 1);
	}
	
	public SettingsDefaults(ToolSet toolSet) {
		this.toolSet = toolSet;
	}
}
