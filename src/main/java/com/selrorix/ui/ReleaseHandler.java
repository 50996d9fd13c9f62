package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class ReleaseHandler implements EventHandler {
    public final PianoRollPanel owner;
    public final ContextMenuHolder holder;

    @Override
    public void handle(Event event) {
        release((MouseEvent) event);
    }

    public void release(MouseEvent event) {
        for (Integer k : owner.selection.pendingKeys)
            owner.selection.setNoteState(k.intValue(), false, event);
        owner.selection.pendingKeys.clear();
    }

    public ReleaseHandler(PianoRollPanel owner, ContextMenuHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }
}
