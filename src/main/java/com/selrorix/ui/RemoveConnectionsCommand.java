/*
 * Removes a page group from the editor, moves the selection to a nearby page, and deletes clip
 * blocks tied to the removed group from the current selection's model.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.List;

public final class RemoveConnectionsCommand extends RunnableTask {

	public final PageTreeModel editor;
	public final ItemGroup item;

	public RemoveConnectionsCommand(PageTreeModel editor, ItemGroup item) {
		this.editor = editor;
		this.item = item;
	}

	@Override
	public void execute() throws Exception {

		// The index must be read before removePage, because afterward the item is gone from the
		// list. Removing index 3 selects index 2, and removing index 0 selects the new first page.
		int pageIndex = editor.getItemList().indexOf(item);

		editor.removePage(item);

		int nearest = MathUtil.max(0, pageIndex - 1);

		((ItemGroup) editor.getItemList().get(nearest)).updateSelection();
		editor.setCurrent(editor.getSelected());
		editor.setPending(editor.getSelected());

		if (editor.getCurrent().cachedSelection != null) {
			// Matching blocks are collected first and removed in a second loop, so items is not
			// changed while it is being iterated.
			List<ItemBase> removeList = new ArrayList();

			for (ItemBase element : editor.getCurrent().cachedSelection.model.items) {
				if (element instanceof ClipBlock && ((ClipBlock) element).itemGroup == item) {
					removeList.add(element);
				}
			}
			for (ItemBase blocks : removeList) {
				editor.getCurrent().cachedSelection.model.items.remove(blocks);
			}
			editor.getCurrent().cachedSelection.model.getTrackPane().selectedItems.clear();
		}
	}
}
