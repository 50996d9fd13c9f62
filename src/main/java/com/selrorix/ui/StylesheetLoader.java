/*
 * Invalidation listener that adds one stylesheet resource to the mixer pane's scene the first time
 * it fires and ignores later invalidations.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

/**
 * Loads CSS stylesheet on first invalidation of scene property.
 */
public final class StylesheetLoader implements InvalidationListener {

    public final MixerPane scene;
    public boolean pending;

    public StylesheetLoader(MixerPane scene) {
        this.scene = scene;
        this.pending = true;
    }

    @Override
    public void invalidated(Observable observable) {
        // pending is cleared only after the add succeeds, so a null scene or missing resource
        // throws, and the next invalidation tries again.
        if (pending) {
            scene.getScene().getStylesheets().add(
                    getClass().getClassLoader().getResource(
                            PanelController2.decode("")).toExternalForm());
            pending = false;
        }
    }
}
