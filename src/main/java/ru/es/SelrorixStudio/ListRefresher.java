/*
 * Rebuilds the model's tracks and history lists from scratch out of every pane in model.entries,
 * splitting each pane's tracks by the boolean passed to tracksFor.
 */
package ru.es.SelrorixStudio;

import com.selrorix.ui.ItemListPane2;
import com.selrorix.ui.ObservableArrayList;
import com.selrorix.ui.RunnableTask;

import java.util.Iterator;

final class ListRefresher
extends RunnableTask {
    final ListListener list;

    @Override
    public void execute()
    throws Exception {
        ObservableArrayList collected = new ObservableArrayList();
        ObservableArrayList historyItems = new ObservableArrayList();
        Iterator iterator;
        for (Iterator cursor = iterator = this.list.model.entries.iterator(); cursor.hasNext(); cursor = iterator) {
            ItemListPane2 pane = (ItemListPane2)iterator.next();
            collected.addAll(pane.tracksFor(true));
            historyItems.addAll(pane.tracksFor(false));
        }
        // setAll replaces tracks in one change, while history is cleared and refilled in steps and
        // always starts with a null entry; for example, two panes giving 2 and 3 tracks for false
        // produce a history of 6 items with null at index 0.
        this.list.model.tracks.setAll(collected);
        this.list.model.history.clear();
        this.list.model.history.add(null);
        this.list.model.history.addAll(historyItems);
    }

    ListRefresher(ListListener list) {
        this.list = list;
    }
}
