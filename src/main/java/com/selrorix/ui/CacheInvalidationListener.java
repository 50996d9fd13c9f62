package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

/**
 * Listener that clears the voice queue when an observed property changes.
 */
public final class CacheInvalidationListener implements InvalidationListener {

    public final PolySynthEngine synth;

    public CacheInvalidationListener(PolySynthEngine synth) {
        this.synth = synth;
    }

    @Override
    public void invalidated(Observable observable) {
        // Clear the voice queue when properties change
        synth.voiceQueue.clear();
    }
}
