/*
 * Closes the given SampleSlot on every mouse event it is registered for: handle forwards to
 * handleClick, which calls slot.close().
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class MouseClickHandler2 implements EventHandler<MouseEvent> {
    public final SampleSlot slot;

    @Override
    public void handle(final MouseEvent event) {
        this.handleClick(event);
    }

    public void handleClick(final MouseEvent event) {
        this.slot.close();
    }

    public MouseClickHandler2(final SampleSlot slot) {
        this.slot = slot;
    }
}
