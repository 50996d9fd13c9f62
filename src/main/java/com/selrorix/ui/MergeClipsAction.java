/*
 * Deletes through the sequencer context's editor delegate; the handler only supplies the path to
 * it.
 */
package com.selrorix.ui;

public final class MergeClipsAction extends RunnableTask {
    public final ClipEditMouseHandler handler;

    @Override
    public void execute() throws Exception {
        handler.owner.sequencer.context.editorDelegate.delete();
    }

    public MergeClipsAction(ClipEditMouseHandler handler) {
        this.handler = handler;
    }

}
