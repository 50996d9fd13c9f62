/*
 * Binds the track's velocity holder to the page tree's current group, mapped through that group's
 * sync result for this track; the current value must be an ItemGroup.
 */
package com.selrorix.ui;

public final class BindingTask extends RunnableTask {
    public final SequencerTrack track;

    public BindingTask(SequencerTrack sequencerTrack) {
        super();

        track = sequencerTrack;
    }

    @Override
    public void execute() throws Exception {
        BindingUtil.bindTransformed(
                track.getPageTree().current,
                track.velocityHolder,
                group -> ((ItemGroup) group).syncFor(track).loaded
        );
    }
}
