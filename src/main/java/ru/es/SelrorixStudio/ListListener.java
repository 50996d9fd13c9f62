/*
 * Watches the model's list of panes and gives each newly added pane a PaneItemsListener on its
 * items; after each change notification, the shared ListRefresher rebuilds the model's derived
 * track lists.
 */
package ru.es.SelrorixStudio;

import com.selrorix.ui.ItemListPane2;
import com.selrorix.ui.RunnableTask;

import java.util.Iterator;

import javafx.collections.ListChangeListener;

final class ListListener
implements ListChangeListener {
    RunnableTask refresher;
    final SelectionModel2 model;

    @Override
    public void onChanged(ListChangeListener.Change change) {
        // Walks every chunk of the change, and only additions are acted on here, so removed or
        // reordered panes get no listener work.
        while (change.next()) {
            if (!change.wasAdded()) continue;
            Iterator iterator;
            for (Iterator cursor = iterator = change.getAddedSubList().iterator(); cursor.hasNext(); cursor = iterator) {
                ItemListPane2 pane = (ItemListPane2)iterator.next();
                pane.items.addListener(new PaneItemsListener(this));
            }
        }
        // Runs once per notification after all chunks are read, even when the change added
        // nothing.
        this.refresher.run();
    }

    ListListener(SelectionModel2 model) {
        this.model = model;
        this.refresher = new ListRefresher(this);
    }
}
