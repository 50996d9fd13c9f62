/*
 * Task that searches the active track's slot history for the first item with the same elements as
 * the handler's slot, removes it, and then sets the keys' owner property to null.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.List;

import javolution.util.FastTable;

// Removes the first item whose entries match the anchor's, then clears the
// selection's pending value.
public final class ListSelectionTask extends RunnableTask {
    public final ButtonContextMenuHandler handler;

    public ListSelectionTask(final ButtonContextMenuHandler action) {
        handler = action;
    }

    @Override
    public void execute() throws Exception {
        // The match is gathered first and removed after the loop, so the history is not changed
        // while it is being iterated; the break stops at one match.
        final List list = new FastTable();
        final Iterator iterator = this.handler.panel.host.keys.getTrack().getSlotHistory().iterator();
        while (iterator.hasNext()) {
            final SlotItem slotItem = (SlotItem)iterator.next();
            if (CollectionUtils.sameElements(slotItem.items, this.handler.slot.items)) {
                list.add(slotItem);
                break;
            }
        }
        this.handler.panel.host.keys.getTrack().getSlotHistory().removeAll(list);
        this.handler.panel.host.keys.ownerProperty.set(null);
    }

}
