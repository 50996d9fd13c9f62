/*
 * A set-change listener that calls the controller's syncItems on any change, without inspecting
 * what changed.
 */
package com.selrorix.ui;

import javafx.collections.SetChangeListener;

public final class SetChangeRefresher
        implements SetChangeListener {

    public SetChangeRefresher(ItemSyncController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(javafx.collections.SetChangeListener.Change change) {
        controller.syncItems();
    }

    public final ItemSyncController controller;
}
