/*
 * Re-fires each scroll event on the device's owner; handle casts, so an event that is not a
 * ScrollEvent throws ClassCastException.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.ScrollEvent;

public final class ScrollForwarder implements EventHandler {
    public final DeviceInfo device;

    public void forward(ScrollEvent event) {
        device.owner.fireEvent(event);
    }

    @Override
    public void handle(Event event) {
        forward((ScrollEvent) event);
    }

    public ScrollForwarder(DeviceInfo device) {
        this.device = device;
    }
}
