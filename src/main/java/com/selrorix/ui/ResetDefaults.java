/*
 * Task that resets the pane, setting its title and name to fixed texts and enabling it again.
 */
package com.selrorix.ui;

public final class ResetDefaults extends RunnableTask {
	public final ItemListPane2 pane;

	public ResetDefaults(ItemListPane2 pane) {
		this.pane = pane;
	}

	@Override
	public void execute() throws Exception {
		pane.title.set(ItemPickerView.text(""));
		pane.name.set(SortUtil.text(""));
		pane.enabled.set(true);
	}
}
