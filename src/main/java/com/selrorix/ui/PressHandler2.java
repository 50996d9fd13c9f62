package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

// A press gives the control the focus, so that the keys go to it.
public final class PressHandler2 implements EventHandler<MouseEvent> {
    public final ConvertedPropertyControl control;

    public PressHandler2(ConvertedPropertyControl control) {
        this.control = control;
    }

    @Override
    public void handle(MouseEvent event) {
        // Any button counts; the event is not consumed, so other handlers still see it.
        control.requestFocus();
    }
}
