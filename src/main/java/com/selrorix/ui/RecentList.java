/*
 * A bounded history of switchable items, with the newest at the front.
 */
package com.selrorix.ui;

/**
 * Список последних элементов
 */
@Deprecated
public final class RecentList extends BoundedHistory {


    @Override
    public void push(Object data) {
        // The cast throws ClassCastException for an argument that is not Switchable.
        push((Switchable) data);
    }

    /**
     * When full, removes disabled items one at a time, each time taking the first one found from
     * the oldest end, until there is room. If every item is enabled nothing is removed, yet the
     * new item is still added, so the list can exceed maxSize.
     */
    public void push(Switchable value) {
        if (items.size() >= maxSize) {
            // вытесняются только неактивные элементы, начиная с конца
            while (items.size() >= maxSize) {
                int size = items.size();
                for (int i = 1; i <= size; i++) {
                    if (!((Switchable) items.get(items.size() - i)).isEnabled()) {
                        items.remove(items.size() - i);
                        break;
                    }
                }
                // Nothing was removed in this pass, so stop instead of looping forever.
                if (items.size() == size) {
                    break;
                }
            }
        }
        items.add(0, value);
    }

    /**
     * Appends at the end without any size check or eviction.
     */
    public void addEntry(Switchable entry) {
        items.add(entry);
    }

    public RecentList(int maxSize) {
        super(maxSize);
    }
}
