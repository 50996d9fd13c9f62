/*
 * Removes the owning sample slot when the Delete key is pressed; other keys do nothing.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public final class KeyDeleteHandler implements EventHandler {

    public final SampleSlot slot;

    @Override
    public void handle(Event event) {
        // The cast throws ClassCastException if this handler receives any event other than a
        // KeyEvent.
        handleKey((KeyEvent)event);
    }

    public KeyDeleteHandler(SampleSlot slot) {
        this.slot = slot;
    }

    public void handleKey(KeyEvent event) {
        if (event.getCode() == KeyCode.DELETE) {
            slot.removeSlot();
        }
    }
}
