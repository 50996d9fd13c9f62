/*
 * A task that, when run, asks the editor delegate of the handler's track window to duplicate.
 */
package com.selrorix.ui;

public final class DuplicateAction extends RunnableTask {
    public final ClipEditMouseHandler handler;

    public DuplicateAction(ClipEditMouseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void execute() throws Exception {
        handler.attacher.track.window.editorDelegate.duplicate();
    }
}
