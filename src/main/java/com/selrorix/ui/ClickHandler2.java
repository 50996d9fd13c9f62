/*
 * Mouse handler that refreshes the channel settings when a click event arrives.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class ClickHandler2 implements EventHandler {
    public final ChannelSettings settings;

    public void onClick(MouseEvent event) {
        settings.refresh();
        settings.refresh();
    }

    public ClickHandler2(ChannelSettings settings) {
        this.settings = settings;
    }

    @Override
    public void handle(Event event) {
        // The generic handle narrows the event to MouseEvent, so any other event type throws
        // ClassCastException here.
        onClick((MouseEvent) event);
    }
}
