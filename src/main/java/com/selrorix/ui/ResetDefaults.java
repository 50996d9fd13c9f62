package com.selrorix.ui;

public final class ResetDefaults extends RunnableTask {
	public final ItemListPane2 pane;

	public ResetDefaults(ItemListPane2 pane) {
		this.pane = pane;
	}

	@Override
	public void execute() throws Exception {
		pane.item.title.set(ItemPickerView.text(""));
		pane.item.name.set(SortUtil.text(""));
		pane.item.enabled.set(true);
	}
}
