/*
 * Supplies the tool panel's context items on demand, building them again on each get call.
 */
package com.selrorix.ui;

import java.util.Collection;

public final class CollectionSupplier2 implements ValueSupplier {

	public final ToolPanel panel;




	public CollectionSupplier2(ToolPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public Collection get() {
		return panel.buildContextItems();
	}

}
