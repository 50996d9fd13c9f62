package com.selrorix.ui;

import java.util.Iterator;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class ClickHandler5 implements EventHandler {
    public final Keys keys;


    public void onClick(MouseEvent event) {
        SlotItem slot = null;
        for (Iterator iterator = keys.getKeyboard().getSlots().iterator(); iterator.hasNext();) {
            SlotItem item = (SlotItem) iterator.next();
            if (CollectionUtils.matches(item.items, keys.getKeyboard().getCursor().getNoteValue())) {
                slot = item;
                break;
            }
        }
        // if slot exists, select, otherwise create slot and select
        if (slot != null) {
            keys.selected.set(slot);
        } else {
            slot = new SlotItem(keys.getKeyboard().getCursor().getNoteValue());
            keys.getKeyboard().getSlots().add(slot);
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
