/*
 * A task that refreshes the owner track's title from that same track's song.
 */
package com.selrorix.ui;

public final class ReloadTask2 extends RunnableTask {
    public final TrackHolder holder;

    public ReloadTask2(TrackHolder holder) {
        this.holder = holder;
    }

    @Override
    public void execute() throws Exception {
        holder.owner.track.updateTitle(holder.owner.track.song);
    }
}
