/*
 * On mouse release, deselects every index in the selector's target set, passing the event along,
 * then empties the set.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class ReleaseHandler implements EventHandler {
    public final SelectionHost owner;
    public final ContextMenuHolder holder;

    @Override
    public void handle(Event event) {
        release((MouseEvent) event);
    }

    public void release(MouseEvent event) {
        for (Integer k : owner.selector.targets)
            owner.selector.select(k.intValue(), false, event);
        // Clearing after the loop keeps the set unchanged while it is being iterated.
        owner.selector.targets.clear();
    }

    public ReleaseHandler(SelectionHost owner, ContextMenuHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }
}
