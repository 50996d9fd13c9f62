/*
 * On a mouse click, searches the track's slot history for a slot whose items match the pending
 * notes and selects it. If none matches, a new slot built from the pending notes is pushed onto
 * the history and then selected, so repeated clicks with the same pending notes reuse one slot.
 */
package com.selrorix.ui;

import java.util.Iterator;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class ClickHandler5 implements EventHandler {
    public final Keys keys;


    public void onClick(MouseEvent event) {
        SlotItem slot = null;
        for (Iterator iterator = keys.getTrack().getSlotHistory().iterator(); iterator.hasNext();) {
            SlotItem item = (SlotItem) iterator.next();
            // Only the first matching slot in iteration order is used, because the break ends the
            // search there.
            if (CollectionUtils.sameElements(item.items, keys.pendingNotes)) {
                slot = item;
                break;
            }
        }
        // if slot exists, select, otherwise create slot and select
        if (slot != null) {
            keys.selected.set(slot);
        } else {
            slot = new SlotItem(keys.pendingNotes);
            keys.getTrack().getSlotHistory().push(slot);
            keys.selected.set(slot);
        }
    }

    public ClickHandler5(Keys keys) {
        this.keys = keys;
    }

    @Override
    public void handle(Event event) {
        onClick((MouseEvent) event);
    }
}
