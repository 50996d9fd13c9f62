/*
 * Transfers clips in two passes, each with the session viewport collapsed onto a single index:
 * first the start index, then, after the clip bounds are updated, the end index.
 */
package com.selrorix.ui;

public final class IndexSwapTask extends RunnableTask {
    public final ClipEditMouseHandler owner;

    public final int startIndex;
    public final int endIndex;

    @Override
    public void execute() throws Exception {
        owner.host.session.viewport.setStart(startIndex);
        // Start and end are both set to startIndex, leaving an empty range at that index for the
        // first transfer.
        owner.host.session.viewport.setEnd(startIndex);

        owner.host.session.transferClips();

        owner.host.session.viewport.setStart(endIndex);
        owner.host.session.viewport.setEnd(endIndex);

        owner.host.session.updateClipBounds();

        owner.host.session.transferClips();
    }

    public IndexSwapTask(ClipEditMouseHandler owner, int start, int end) {
        super();

        this.owner = owner;

        startIndex = start;
        endIndex = end;
    }
}
