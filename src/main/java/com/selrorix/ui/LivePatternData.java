package com.selrorix.ui;

// The curves a track records while it plays.
public final class LivePatternData extends ItemSyncController {
    public final SequencerTrack owner;

    /**
     * All but owner go to ItemSyncController unchanged.
     */
    public LivePatternData(SequencerTrack owner, SequencerTrack model, ItemGroup options, boolean populate, boolean shared) {
        super(model, options, populate, shared);
        this.owner = owner;
    }
}
