/*
 * Keeps a fixed reference to one track pane and nothing else.
 */
package com.selrorix.ui;

public final class TrackHolder {
    public final TrackPane owner;

    public TrackHolder(TrackPane owner) {
        this.owner = owner;
    }
}
