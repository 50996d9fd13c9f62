/*
 * Holds the SequencerTrack given at construction, fixed for its life.
 */
package com.selrorix.ui;

public final class SelectionHolder {
    public final SequencerTrack owner;

    public SelectionHolder(SequencerTrack owner) {
        this.owner = owner;
    }
}
