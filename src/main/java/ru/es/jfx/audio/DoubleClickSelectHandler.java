/*
 * Mouse handler for a KnobControl that, on a double click, passes the viewport's default value to
 * setScale. handle casts to MouseEvent, so it suits mouse events only.
 */
package ru.es.jfx.audio;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class DoubleClickSelectHandler implements EventHandler {
    final KnobControl owner;
    final com.selrorix.ui.Viewport viewport;

    DoubleClickSelectHandler(KnobControl owner, com.selrorix.ui.Viewport viewport) {
        this.owner = owner;
        this.viewport = viewport;
    }

    @Override
    public void handle(Event event) {
        onDoubleClick((MouseEvent) event);
    }

    public void onDoubleClick(MouseEvent e) {
        if (e.getClickCount() == 2)
            viewport.setScale(viewport.getDefaultValue());
    }
}
