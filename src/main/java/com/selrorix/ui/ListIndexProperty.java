/*
 * Exposes an item's position in a list as a property. Reading returns the item's current index.
 * Writing clamps the index into the list's range and moves the item there by removing it and
 * inserting it again.
 */
package com.selrorix.ui;

import java.util.List;

import ru.es.SelrorixStudio.fxml.controllers.IndexController;

public final class ListIndexProperty extends ObjectPropertyBase2 {
    public final NodeHost item;
    public final List items;

    public ListIndexProperty(List items2, NodeHost item2) {
        this.items = items2;
        this.item = item2;
    }

    public void setIndex(Integer value) {
        Integer value2 = value;
        // Clamps into 0..size-1; in a list of 4 items, 9 becomes 3 and -2 becomes 0.
        if (value2.intValue() >= this.items.size()) {
            value2 = Integer.valueOf(this.items.size() - 1);
        }
        if (value2.intValue() < 0) {
            value2 = 0;
        }
        AppLog.logError(IndexController.decode("") + value2);
        // The move is skipped when the item is already at that index. Otherwise the removal shifts
        // the items between the old and new slots by one.
        if (!value2.equals(indexOfItem())) {
            this.items.remove(this.item);
            this.items.add(value2.intValue(), this.item);
        }
    }

    /**
     * indexOf gives -1 when the item is not in the list.
     */
    public Integer indexOfItem() {
        return Integer.valueOf(this.items.indexOf(this.item));
    }

    @Override
    public Object get() {
        return indexOfItem();
    }

    @Override
    public void set(Object newValue) {
        setIndex((Integer) newValue);
    }
}
