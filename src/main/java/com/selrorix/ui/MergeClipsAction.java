package com.selrorix.ui;

public final class MergeClipsAction extends RunnableTask {
    public final ClipEditMouseHandler handler;

    @Override
    public void execute() throws Exception {
        handler.owner.sequencer.context.account.track.flush();
    }

    public MergeClipsAction(ClipEditMouseHandler handler) {
        this.handler = handler;
    }

}
