package com.selrorix.ui;

// The rack of the audio tracks: the node their sound leaves through.
public final class AudioRack {
    /**
     * Null until something assigns it.
     */
    public AudioNode outputNode;
}
