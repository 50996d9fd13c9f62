/*
 * Creates a ClipBlock that covers the visible viewport range on a freshly added page-tree item,
 * registers it with the sequencer, and shows it alone in the view as the only selected item.
 */
package com.selrorix.ui;

import lombok.RequiredArgsConstructor;
import lombok.val;

@RequiredArgsConstructor
public final class CreateSequenceAction extends RunnableTask {
    public final ClipEditMouseHandler handler;

    @Override
    public void execute() throws Exception {
        // The new page-tree item becomes the clip's track.
        val track =
                handler.owner.sequencer.parent.pageTree.addItem((NodeHost) null);
        // For example, a viewport from 200 to 500 gives a clip start of 200 and a length of 300.
        val length =
                (handler.owner.view.viewport.getEnd()
                        - handler.owner.view.viewport.getStart());
        val clip = new ClipBlock(handler.owner.sequencer,
                                                    track);

        clip.start.set(handler.owner.view.viewport.getStart());
        clip.length.set(length);
        handler.owner.sequencer.items.add(clip);
        handler.owner.view.setItems(CollectionUtils.arrayToList(new ItemBase[] { clip }));
        AppLog
                .logError(GridLabels.gridLabel(""));
        handler.owner.view.selectedItems.clear();
        handler.owner.view.selectedItems.add(clip);
    }

}
