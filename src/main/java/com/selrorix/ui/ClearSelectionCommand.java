/*
 * When run, empties the controller's segment store and then its selected-items list, in that
 * order.
 */
package com.selrorix.ui;

public final class ClearSelectionCommand 
	extends RunnableTask
{
	public final SelectionController controller;

	@Override
	public void execute()
		throws Exception 
	{
		controller.getStore().clear();
		controller.selectedItems.clear();
	}

	public ClearSelectionCommand(SelectionController controller) {
		this.controller = controller;
	}
}
