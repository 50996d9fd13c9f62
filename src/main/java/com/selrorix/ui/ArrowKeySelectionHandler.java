/*
 * Moves a list view's selection one step per arrow key. handle casts the event to a key event, and
 * handleKey maps UP and LEFT to the previous item and DOWN and RIGHT to the next item.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public final class ArrowKeySelectionHandler implements EventHandler {
  public final SelectableListView selectionTarget;

  public final DualListPane owner;

  public ArrowKeySelectionHandler(DualListPane owner, SelectableListView selectionTarget) { this.owner = owner;
    this.selectionTarget = selectionTarget;
  }

  @Override
  public void handle(Event event) {
    handleKey((KeyEvent)event);
  }

  /**
   * Other keys fail both checks and leave the selection unchanged.
   */
  public void handleKey(KeyEvent event) {
    if ((event.getCode() == KeyCode.UP) || (event.getCode() == KeyCode.LEFT)) {
      this.selectionTarget.getSelectionModel().selectPrevious();
    }
    if ((event.getCode() == KeyCode.DOWN) || (event.getCode() == KeyCode.RIGHT)) {
      this.selectionTarget.getSelectionModel().selectNext();
    }
  }
}
