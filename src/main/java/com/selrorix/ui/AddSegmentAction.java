/*
 * Task that creates a PagedTaskView spanning the editor timeline's current start-to-end range on
 * the handler's track, adds it to the track's items, increments the pane's version counter, and
 * makes the new view the only entry in the editor's clips.
 */
package com.selrorix.ui;

public final class AddSegmentAction extends com.selrorix.ui.RunnableTask {

    public final com.selrorix.ui.ClipEditMouseHandler handler;

    public AddSegmentAction(ClipEditMouseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void execute() throws Exception {
        // The segment length is end minus start; for example, start 100 and end 400 give a view of
        // length 300 that begins at 100.
        int segmentLength = handler.owner.editor.timeline.getEnd() - handler.owner.editor.timeline.getStart();
        com.selrorix.ui.PagedTaskView taskView = new PagedTaskView(handler.owner.editor.timeline.getStart(),
                segmentLength, handler.owner.track);
        taskView.updatePageCount();
        handler.owner.track.items.add(taskView);
        handler.owner.editor.pane.counters.version++;
        handler.owner.editor.clips.clear();
        handler.owner.editor.clips.add(taskView);
    }
}
