/*
 * Re-fires every event it handles on the owner of its target, passing the same event object on.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.KeyEvent;

public final class KeyEventForwarder implements EventHandler<Event> {

    public final DeviceInfo target;

    public KeyEventForwarder(DeviceInfo target) {
        this.target = target;
    }

    @Override
    public void handle(Event event) {
        // Must be registered only for key events, since every event is cast to KeyEvent.
        forward((KeyEvent)event);
    }

    public void forward(KeyEvent event){
        this.target.owner.fireEvent(event);
    }
}
