/*
 * On any invalidation of the owner's items, copies them in iteration order into a new array. That
 * array is assigned to owner.itemArray only after it is fully filled.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class SetChangeListener2
implements InvalidationListener {
    public final PageTreeModel owner;

    public SetChangeListener2(PageTreeModel pageTreeModel) {
        this.owner = pageTreeModel;
    }

    @Override
    public void invalidated(Observable observable) {
        ItemGroup[] itemGroupArray = new ItemGroup[this.owner.items.size()];
        int n = 0;
        for (ItemGroup itemGroup : this.owner.items) {
            itemGroupArray[n++] = itemGroup;
        }
        this.owner.itemArray = itemGroupArray;
    }
}
