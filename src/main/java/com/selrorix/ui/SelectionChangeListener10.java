/*
 * Copies each newly selected file node into the owning panel's settings.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class SelectionChangeListener10
    implements ChangeListener
{

  public void changed(ObservableValue observablevalue, Object obj, Object obj1)
  {
    selectionChanged(observablevalue, (FileNode)obj, (FileNode)obj1);
  }

  public SelectionChangeListener10(ItemSelectionModel itemselectionmodel)
  {
    selectionModel = itemselectionmodel;
  }

  public void selectionChanged(ObservableValue observablevalue, FileNode filenode, FileNode filenode1)
  {
    // Only the new selection is passed on, and clearing the selection sends null.
    selectionModel.panel.settings.set(filenode1);
  }

  public final ItemSelectionModel selectionModel;
}
