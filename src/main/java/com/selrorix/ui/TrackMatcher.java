/*
 * A test on a sequencer track that answers whether it matches.
 */
package com.selrorix.ui;

public interface TrackMatcher {
    boolean matches(SequencerTrack track);
}
