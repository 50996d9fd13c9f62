package com.selrorix.ui;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.TreeItem;

public final class ValidatingCommands {
    public final ObservableList items = FXCollections.observableArrayList();

    public TreeItem buildRoot(String name) {
        TreeItem root = new TreeItem(name);
        for (Object item : items) {
            root.getChildren().add(new TreeItem(item));
        }
        root.setExpanded(true);
        return root;
    }
}
