/*
 * Removes the controller's selected notes from its store, then empties the selection. Clearing
 * must come second, or the delete would get an empty list.
 */
package com.selrorix.ui;

public final class DeleteSelectionCommand 
	extends RunnableTask
{
	public final SelectionController controller;

	@Override
	public void execute()
		throws Exception 
	{
		controller.getStore().deleteNotes(controller.selectedItems);
		controller.selectedItems.clear();
	}

	public DeleteSelectionCommand(SelectionController controller) {
		this.controller = controller;
	}
}
