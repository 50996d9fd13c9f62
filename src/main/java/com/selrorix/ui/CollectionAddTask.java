/*
 * An XML item list that passes its settings to XmlItemList and, in afterLoad, refreshes the preset
 * tree it was built with.
 */
package com.selrorix.ui;

import java.util.Collection;

public final class CollectionAddTask extends XmlItemList {
	public final PresetTree tree;

	public CollectionAddTask(PresetTree tree, Collection items, String name, String childTagName, FunctionBase itemFactory) {
		super(items, name, childTagName, itemFactory);
		this.tree = tree;
	}

	@Override
	public void afterLoad() {
		tree.refresh();
	}
}
