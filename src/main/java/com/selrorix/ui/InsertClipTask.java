package com.selrorix.ui;

import com.renmenia.AddClipBlockTask;

// Inserts a clip of the group the track currently plays.
public final class InsertClipTask extends RunnableTask {
    public final ClipEditMouseHandler handler;

    public InsertClipTask(ClipEditMouseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void execute() throws Exception {
        // The group is looked up when the task runs, so it follows the page tree's current item at
        // that moment.
        new AddClipBlockTask(handler, (ItemGroup) handler.attacher.track.parent.pageTree.getCurrent()).execute();
    }
}
