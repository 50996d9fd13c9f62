package com.selrorix.ui;

public final class NoteTask extends RunnableTask {
    public final SequencerTrack track;
    public final boolean pressed;
    public final int variant;
    public final boolean sustain;
    public final long loopPosition;
    public final SegmentStore clip;
    public final int velocity;
    public final ScaleNote key;
    public final long absolutePosition;

    public NoteTask(SequencerTrack track, boolean pressed, int variant, boolean sustain, long loopPosition, SegmentStore clip,
            int velocity, ScaleNote key, long absolutePosition) {
        this.track = track;
        this.pressed = pressed;
        this.variant = variant;
        this.sustain = sustain;
        this.loopPosition = loopPosition;
        this.clip = clip;
        this.velocity = velocity;
        this.key = key;
        this.absolutePosition = absolutePosition;
    }

    // A press writes a region into the clip and remembers when it started; the release gives the
    // regions of that key their length. A sustained note keeps the default length.
    @Override
    public void execute() throws Exception {
        if (pressed) {
            // The region is written at once with the default duration, so it exists before its
            // release arrives.
            ClipRegion region = new ClipRegion(loopPosition, 0, ClipRegion.getDefaultDuration(), true, key);
            clip.notes.add(region);
            if (!sustain) {
                // The start time is keyed by the region itself; the release uses it to set the
                // held length.
                track.clipStartTimes.put(region, absolutePosition);
            }
        } else {
            // The release matches regions of this key in this clip, at the release's absolute
            // time.
            SequencerTrack.clearClipTimesOf(track, clip, absolutePosition, key);
        }
    }
}
