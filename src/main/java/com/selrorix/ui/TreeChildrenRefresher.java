/*
 * Rebuilds two tree branches from the project library on every invalidation, one for STANDARD
 * devices and one for PLUGIN devices.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.scene.control.TreeItem;

public final class TreeChildrenRefresher implements InvalidationListener {
    public final ExplorerTreeController explorer;
    public final TreeItem primaryItems;
    public final TreeItem secondaryItems;

    public TreeChildrenRefresher(ExplorerTreeController explorerTreeController, TreeItem modulatorsNode, TreeItem secondariesNode) {
        super();

        explorer = explorerTreeController;
        primaryItems = modulatorsNode;
        secondaryItems = secondariesNode;

        // Filled once at construction, so both branches are populated before any invalidation
        // arrives.
        invalidated(null);
    }

    @Override
    public void invalidated(Observable observable) {
        // Both branches are emptied first, so each refresh rebuilds them with new TreeItem and
        // AssetNode instances and entries from earlier calls do not pile up.
        primaryItems.getChildren().clear();

        secondaryItems.getChildren().clear();

        // Devices of any other category appear in neither branch.
        for (DeviceModel device : (java.util.List<DeviceModel>) explorer.project.library.items) {

            if (device.getCategory() == DeviceCategory.STANDARD) {
                primaryItems.getChildren().add(new TreeItem(new AssetNode(device)));
            }

            if (device.getCategory()== DeviceCategory.PLUGIN) {
                secondaryItems.getChildren().add(new TreeItem(new AssetNode(device)));
            }

        }

    }

}
