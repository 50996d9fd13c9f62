/*
 * Event handler that, when fired by any event, detaches a given mouse handler from a node's
 * MOUSE_PRESSED events; the triggering event itself is ignored.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

public final class HandlerRemover implements EventHandler<Event> {

    public final Node node;
    public final EventHandler mouseDecoder;

    public HandlerRemover(final Node n, final EventHandler mouseDecoder1) {
        node = n;
        mouseDecoder = mouseDecoder1;
    }

    @Override
    public void handle(final Event arg0) {
        // Only the MOUSE_PRESSED registration is removed; registrations of the same handler for
        // other event types stay in place.
        node.removeEventHandler(MouseEvent.MOUSE_PRESSED, mouseDecoder);
    }
}
