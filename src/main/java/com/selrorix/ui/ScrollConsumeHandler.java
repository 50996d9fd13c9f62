/*
 * Stops direct scroll events, the ones JavaFX reports for touch-screen gestures, from travelling
 * further, while mouse-wheel and trackpad scrolls pass on untouched.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.ScrollEvent;

public final class ScrollConsumeHandler implements EventHandler {
    public final DragValueControl control;

    @Override
    public void handle(final Event event) {
        this.consumeDirect((ScrollEvent)event);
    }

    public ScrollConsumeHandler(final DragValueControl control) {
        this.control = control;
    }

    public void consumeDirect(final ScrollEvent event) {
        if (event.isDirect()) {
            event.consume();
        }
    }
}
