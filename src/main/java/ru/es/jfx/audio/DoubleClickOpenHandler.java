/*
 * Mouse handler for a SliderPane that, on a double click, calls setScale on the viewport with its
 * default value. Single clicks and other click counts do nothing.
 */
package ru.es.jfx.audio;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class DoubleClickOpenHandler implements EventHandler {

    final SliderPane owner;
    final com.selrorix.ui.Viewport viewport;

    public void onDoubleClick(MouseEvent e) {
        if (e.getClickCount() == 2) {
            viewport.setScale(viewport.getDefaultValue());
        }
    }

    DoubleClickOpenHandler(SliderPane owner, com.selrorix.ui.Viewport viewport) {
        this.owner = owner;
        this.viewport = viewport;
    }

    @Override
    public void handle(Event event) {
        // The cast means this handler may only be registered for mouse events, or a
        // ClassCastException is thrown.
        onDoubleClick((MouseEvent) event);
    }
}
