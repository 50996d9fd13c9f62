/*
 * Builds one new PagedTaskView that spans the visible viewport and fills it with copies of the
 * clips of every selected PagedTaskView, each copy repeated once per page-view step. The new task
 * is then added to the sequencer and shown alone in the view, and it becomes the only selected
 * item.
 */
package com.selrorix.ui;

import lombok.val;

public final class AlignNotesAction extends RunnableTask {
    public final ClipEditMouseHandler handler;

    public AlignNotesAction(ClipEditMouseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void execute() throws Exception {
        val start = handler.owner.view.viewport.getStart();
        // Despite the name, this holds the viewport length (end minus start), which goes to the
        // constructor as its second argument.
        val end = (handler.owner.view.viewport.getEnd() - start);
        val task = new PagedTaskView(start, end,
                                                            handler.owner.sequencer);

        for (val item : handler.owner.view.selectedItems) {
            if (item instanceof PagedTaskView) {
                val clip = (PagedTaskView) item;

                body: for (val region : clip.pageView.clips) {
                    // Only regions that start within the first step are repeated, and later
                    // regions are skipped.
                    if (region.getStartTime() > clip.pageView.step.get()) {
                        continue body;
                    }

                    // Folds the region's absolute start into one step, e.g. region 10, clip start
                    // 100, offset 0, step 48 gives 110 % 48 = 14, so the copies fall at 14, 62,
                    // 110, 158, and so on.
                    val actual = (region.getStartTime()
                            + clip.getStart() - clip.offset.get())
                            % clip.pageView.step.get();

                    for (long newStart = actual; newStart < clip.getEnd(); newStart +=
                            +clip.pageView.step.get()) {
                        // Copies before the clip start are dropped, so in the example the first
                        // kept copy is at 110.
                        if (newStart >= clip.getStart()) {
                            val newRegion = region.clone();

                            // Copy times are stored relative to the viewport start.
                            newRegion.setStartTime(newStart - start);
                            task.pageView.clips.add(newRegion);
                        }
                    }

                }
            }
        }

        task.updatePageCount();
        handler.owner.sequencer.items.add(task);
        handler.owner.view.setItems(CollectionUtils.arrayToList(new ItemBase[] { task }));
        handler.owner.view.selectedItems.clear();
        handler.owner.view.selectedItems.add(task);
    }

}
