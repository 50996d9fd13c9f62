package com.selrorix.ui;

public final class SettingsDefaults extends ItemCollector {

	public final ToolSet toolSet;
	
	@Override
	public void collect(ItemPool pool) {
		addItem(pool.obtain(ItemKind.PRIMARY, ItemVariant.DEFAULT), 1);
		addItem(pool.obtain(ItemKind.SECONDARY, ItemVariant.DEFAULT), 1);
		addItem(pool.obtain(ItemKind.TERTIARY, ItemVariant.DEFAULT), 1);
		addItem(pool.obtain(ItemKind.QUATERNARY, ItemVariant.DEFAULT), 1);
	}
	
	public SettingsDefaults(ToolSet toolSet) {
		this.toolSet = toolSet;
	}
}
