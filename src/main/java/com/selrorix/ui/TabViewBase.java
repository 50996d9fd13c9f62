/*
 * Abstract tab view tied to a ToolWindowBase: subclasses build the UI and supply a selection model
 * for each index, and the title is read from the owner's title property.
 */
package com.selrorix.ui;

import javafx.scene.control.SelectionModel;
import javafx.scene.layout.BorderPane;

public abstract class TabViewBase {
    public final ToolWindowBase owner;
    public BorderPane root;
    public TabbedPane tabModel;
    public TreeEntry[] tabs;

    public TabViewBase(ToolWindowBase owner) {
        this.owner = owner;
    }

    public abstract void build();

    public abstract SelectionModel getSelectionModel(int index);

    public String getTitle() {
        return (String) owner.titleProperty.get();
    }
}
