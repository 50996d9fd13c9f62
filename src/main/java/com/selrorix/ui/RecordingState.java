package com.selrorix.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// What the hints over the window know of recording: armed with a track to record into, the count-in
// ticks still to go, the beat playback has reached, and how often each hinted action was done.
public final class RecordingState {
    public boolean armed;
    public boolean hasTrack;
    public int countdown;
    public int beat;
    public boolean notified;
    public int pendingCount;
    /**
     * Counts keyed by action name; a HashMap, so the order of keys is not kept.
     */
    public final Map<String, Integer> counters = new HashMap<>();
    // the track live input is being recorded into, and the events taken so far
    public SequencerTrack track;
    /**
     * Raw list: its elements are untyped, so readers must cast what they take out.
     */
    public final List events = new ArrayList();
}
