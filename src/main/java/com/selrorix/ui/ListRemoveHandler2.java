package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class ListRemoveHandler2 implements EventHandler {
    public final HandlerHolder holder;
    public final HoverValueBinder stack;

    public void onExit(MouseEvent event) {
        this.stack.handlers.remove(this.holder);
        if (this.stack.handlers.isEmpty()) {
            HoverValueBinder.applyDefaults(this.stack, "", "");
        } else {
            ((HandlerHolder) this.stack.handlers.get(this.stack.handlers.size() - 1)).handler.handle(null);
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
