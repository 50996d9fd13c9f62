/*
 * Single-selection model over a scrollable panel's item list that forwards each selection change
 * to the panel's settings.
 */
package com.selrorix.ui;

import javafx.scene.control.SingleSelectionModel;

public final class ItemSelectionModel extends SingleSelectionModel
{

  public Object getModelItem(int i)
  {
    return itemAt(i);
  }

  public FileNode itemAt(int i)
  {
    // -1 is the model's no-selection index and maps to null; any other index outside the list
    // throws from the list.
    if(i != -1)
      return (FileNode)panel.getItems().get(i);
    else
      return null;
  }

  public int getItemCount()
  {
    return panel.getItems().size();
  }

  public ItemSelectionModel(ScrollablePanel scrollablepanel)
  {
    panel = scrollablepanel;
    // The listener is registered once, here in the constructor.
    selectedItemProperty().addListener(new SelectionChangeListener10(this));
  }

  public final ScrollablePanel panel;
}
