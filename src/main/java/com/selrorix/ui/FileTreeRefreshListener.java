/*
 * On each invalidation, rebuilds the explorer tree under rootItem with the samples root node
 * first, followed by one FileEntry per search root in Settings order. Old entries have their
 * children cleared before the entry list is emptied. The nodes are attached in a second pass, and
 * that pass also labels each node with its file name.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.scene.control.TreeItem;

import lombok.val;
import ru.es.SelrorixStudio.Settings;

public final class FileTreeRefreshListener implements InvalidationListener {
    public final ExplorerTreeController controller;
    public final TreeItem rootItem;

    @Override
    public void invalidated(Observable o) {
        // Clearing first keeps repeated invalidations from stacking up duplicate nodes.
        rootItem.getChildren().clear();
        rootItem.getChildren().add(controller.project.statusBar.samplesRoot.node);

        for (val entry : controller.project.explorer.entries) {
            entry.children.clear();
        }

        controller.project.explorer.entries.clear();

        // Each entry is loaded before it is registered and is then marked collapsed.
        for (val root : Settings.get().searchRoots) {
            val entry = new FileEntry(root.getName(),
                                              root, TimedCache.of(""));

            entry.load();
            controller.project.explorer.entries.add(entry);
            entry.expanded = false;
        }

        // Node labels are overwritten with the plain file name after loading, whatever text the
        // node already had.
        for (val entry : controller.project.explorer.entries) {
            rootItem.getChildren().add(entry.node);
            ((TextValue) entry.node.getValue()).text =
                    entry.file.getName();
        }
    }

    public FileTreeRefreshListener(ExplorerTreeController controller, TreeItem rootItem) {
        this.controller = controller;
        this.rootItem = rootItem;
    }

}
