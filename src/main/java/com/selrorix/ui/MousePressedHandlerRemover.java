/*
 * Removes a stored MOUSE_PRESSED handler from its node whenever any event reaches this handler.
 * This lets some other event end a press listener's registration.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

public final class MousePressedHandlerRemover implements EventHandler<Event> {

    public final Node node;
    public final EventHandler<MouseEvent> handler;

    public MousePressedHandlerRemover(Node node, EventHandler<MouseEvent> handler) {
        this.node = node;
        this.handler = handler;
    }

    @Override
    public void handle(Event event) {
        node.removeEventHandler(MouseEvent.MOUSE_PRESSED, handler);
    }
}
