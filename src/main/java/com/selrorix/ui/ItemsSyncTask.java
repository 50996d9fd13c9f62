package com.selrorix.ui;

import java.util.List;

// Drops from the selection the items the panel no longer lists.
public final class ItemsSyncTask extends RunnableTask {
    public final SettingsPanel panel;
    public final List items;

    public ItemsSyncTask(SettingsPanel panel, List items) {
        this.panel = panel;
        this.items = items;
    }

    @Override
    public void execute() throws Exception {
        // retainAll drops selected items not in items, compared by equals; an empty list clears
        // the selection.
        panel.selectedItems.retainAll(items);
    }
}
