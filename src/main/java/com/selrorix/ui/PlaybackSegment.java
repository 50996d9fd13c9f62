/*
 * Built by a SlotPlanner for each note it starts. Unless the note is muted, the constructor sends
 * the note-on to the planner's owner, records its tag as active and marks it sounding. Release
 * sends a note-off with velocity 0 and drops the tag.
 */
package com.selrorix.ui;

// A note the step planner has started: it sounds for count steps and is then released.
public final class PlaybackSegment {
    public final SlotPlanner planner;
    public final MidiNoteEvent range;
    public final ScaleNote source;
    public final ItemGroup values;
    public final boolean muted;
    public final boolean copied;
    public final boolean enabled;
    public final long time;
    public int count;
    public boolean sounding;

    public PlaybackSegment(SlotPlanner planner, int note, int velocity, int length, boolean muted, boolean copied,
            ScaleNote source, boolean enabled, ItemGroup values, long time) {
        this.planner = planner;
        this.range = new MidiNoteEvent(note, velocity, true, time);
        // With a length of 2, the first tick leaves 1 and the second leaves 0, which releases the
        // note. A length of 0 or less releases on the first tick.
        this.count = length;
        this.muted = muted;
        this.copied = copied;
        this.source = source;
        this.enabled = enabled;
        this.values = values;
        this.time = time;
        if (!muted) {
            planner.owner.handleNoteEvent(range);
            planner.owner.getPlaybackHelper().activeNotes.add(range.getTag());
            sounding = true;
        }
    }

    public void tick(long now) {
        count--;
        if (count <= 0) {
            release(now);
        }
    }

    // Ends the note at once, whatever is left of it.
    public void restart(long now) {
        count = 0;
        release(now);
    }

    public void release(long now) {
        // Stops a second note-off from being sent; a muted segment never sounded, so it sends
        // none.
        if (!sounding) {
            return;
        }
        sounding = false;
        planner.owner.handleNoteEvent(new MidiNoteEvent(range.getNote(), 0, false, now));
        planner.owner.getPlaybackHelper().activeNotes.remove(range.getTag());
    }
}
