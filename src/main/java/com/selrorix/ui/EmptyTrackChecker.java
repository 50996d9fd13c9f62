/*
 * Task that sets the track's enabled flag from a single pass over its regions.
 */
package com.selrorix.ui;

public final class EmptyTrackChecker extends RunnableTask
{
    public final SequenceTrack track;

    public EmptyTrackChecker(SequenceTrack track)
    {
        this.track = track;
    }

    @Override
    public void execute() throws Exception
    {
        // The track is empty unless a region starts within its length
        for (ClipRegion m : track.events)
        {
            if (m == null) continue;
            if (m.isEnabled()) continue;
            if (!(m.getStartTime() >= 0 && m.getStartTime() < track.getLengthTicks())) continue;
            // The flag becomes false only for a region that is not enabled and starts in [0,
            // length). For example, with length 960 a disabled region at 0 clears it, while an
            // enabled one at 0 does not.
            track.enabled.set(false);
            return;
        }
        track.enabled.set(true);
    }
}
