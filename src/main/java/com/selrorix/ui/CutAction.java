/*
 * Task that runs cut on the editor delegate of the window owning the handler's attached track,
 * looked up when it executes.
 */
package com.selrorix.ui;

public final class CutAction extends RunnableTask {
    public final ClipEditMouseHandler handler;

    public CutAction(ClipEditMouseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void execute() throws Exception {
        handler.attacher.track.window.editorDelegate.cut();
    }
}
