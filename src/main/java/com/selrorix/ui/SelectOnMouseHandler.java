/*
 * Mouse handler that makes its slot the bank's selected note and then activates that slot's
 * cursor. The event is only cast to MouseEvent and is never read.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class SelectOnMouseHandler implements EventHandler {
    public final SampleSlot slot;

    public SelectOnMouseHandler(SampleSlot slot) {
        this.slot = slot;
    }

    public void select(MouseEvent mouseE) {
        this.slot.bank.selectedNote.set(this.slot);
        this.slot.activateCursor();
    }

    @Override
    public void handle(Event event) {
        select((MouseEvent) event);
    }
}
