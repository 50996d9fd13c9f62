package com.selrorix.ui;

// Drops the empty notes and the copies of a note at the same time.
public final class SegmentRewriteAction extends RunnableTask {
    public final PresetPanel panel;

    public SegmentRewriteAction(PresetPanel panel) {
        this.panel = panel;
    }

    @Override
    public void execute() throws Exception {
        // The store does the work; this only triggers it on the current store.
        panel.getStore().removeOverlaps();
    }
}
