/*
 * On a mouse press, loads through the owner's window the file of the item selected in the list.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

// Pressing the file already picked loads it again.
public final class ListPressHandler implements EventHandler {
  public final DualListPane owner;
  public final SelectableListView list;

  public ListPressHandler(DualListPane owner, SelectableListView list) {
    this.owner = owner;
    this.list = list;
  }

  @Override
  public void handle(Event event) {
    // The event must be a MouseEvent, or the cast throws ClassCastException.
    onPress((MouseEvent) event);
  }

  public void onPress(MouseEvent event) {
    Object selected = this.list.getSelectionModel().getSelectedItem();
    // With nothing selected, the press does nothing.
    if (selected != null) {
      this.owner.window.load(((FileNode) selected).file);
    }
  }
}
