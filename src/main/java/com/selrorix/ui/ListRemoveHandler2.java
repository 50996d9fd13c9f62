/*
 * On mouse exit, removes the holder from the binder's hovered list. The last remaining entry then
 * takes over by running its handler with a null event. If no entry is left, updateValues clears
 * the shown values.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class ListRemoveHandler2 implements EventHandler {
    public final HandlerHolder holder;
    public final HoverValueBinder stack;

    public void onExit(MouseEvent event) {
        this.stack.hovered.remove(this.holder);
        if (this.stack.hovered.isEmpty()) {
            // With nothing hovered, both displayed values are reset to empty strings.
            HoverValueBinder.updateValues(this.stack, "", "");
        } else {
            ((HandlerHolder) this.stack.hovered.get(this.stack.hovered.size() - 1)).handler.handle(null);
        }
    }

    @Override
    public void handle(Event event) {
        onExit((MouseEvent) event);
    }

    public ListRemoveHandler2(HoverValueBinder stack2, HandlerHolder holder2) {
        this.stack = stack2;
        this.holder = holder2;
    }
}
