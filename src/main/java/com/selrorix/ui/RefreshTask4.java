/*
 * Task whose execute refreshes the grid of the SequencerTrack given at construction; it keeps that
 * track and a SessionUpdater as final fields.
 */
package com.selrorix.ui;

public final class RefreshTask4 extends RunnableTask {
    public final SessionUpdater updater;
    public final SequencerTrack track;

    @Override
    public void execute() throws Exception {
        this.track.grid.refresh();
    }

    public RefreshTask4(final SessionUpdater updater, final SequencerTrack track) {
        this.updater = updater;
        this.track = track;
    }
}
