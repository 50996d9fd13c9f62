/*
 * Consumes direct touch-screen gestures so they travel no further; indirect gestures, such as
 * trackpad ones, are left alone.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.input.GestureEvent;

public final class GestureListener implements EventHandler<GestureEvent> {
    public final SequencerGrid grid;

    public GestureListener(SequencerGrid grid) {
        this.grid = grid;
    }

    @Override
    public void handle(GestureEvent event) {
        if (event.isDirect()) {
            event.consume();
        }
    }
}
