/*
 * Turns vertical wheel movement into horizontal scrolling of a ScrollPane whose content must be a
 * Pane, and consumes each event it acts on.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.ScrollPane;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.Pane;

/**
 * Scrolls a ScrollPane horizontally on mouse wheel events.
 */
public final class ScrollPaneWheelHandler implements EventHandler {

    public final ScrollPane scrollPane;

    public ScrollPaneWheelHandler(ScrollPane scrollPane) {
        this.scrollPane = scrollPane;
    }

    public void onScroll(ScrollEvent event) {
        // Events with zero vertical delta are left unconsumed.
        if (Math.abs(event.getDeltaY()) > 0) {
            double width = ((Pane) scrollPane.getContent()).getWidth();
            // scale converts pixels into Hvalue units; with a 0 to 1 range and a width of 2000, a
            // deltaY of -40 adds 40 × 4 / 2000 = 0.08 to Hvalue.
            double scale = (width > 0) ? (scrollPane.getHmax() - scrollPane.getHmin()) / width : 0;
            int delta = 4;
            // The sign is flipped, so a positive deltaY moves the view left.
            double h = scrollPane.getHvalue() + -event.getDeltaY() * delta * scale;
            scrollPane.setHvalue(h);
            event.consume();
        }
    }

    @Override
    public void handle(Event event) {
        onScroll((ScrollEvent) event);
    }
}
