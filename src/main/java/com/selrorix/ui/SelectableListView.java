/*
 * ListView over the given items that keeps a reference to the DualListPane that built it.
 */
package com.selrorix.ui;

import javafx.collections.ObservableList;
import javafx.scene.control.ListView;

public final class SelectableListView extends ListView {
  public final DualListPane owner;

  public SelectableListView(DualListPane owner, ObservableList items) {
    super(items);
    this.owner = owner;
  }
}
