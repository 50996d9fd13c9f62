/*
 * Moves the panel's selection forward by one item on each mouse event it handles.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class SelectNextHandler
    implements EventHandler
{

  public void handle(Event event)
  {
    selectNext((MouseEvent)event);
  }

  public SelectNextHandler(ScrollablePanel scrollablepanel)
  {
    panel = scrollablepanel;
  }

  public void selectNext(MouseEvent mouseevent)
  {
    // SingleSelectionModel selects the first item when nothing is selected and does not move past
    // the last item.
    panel.selectionModel.selectNext();
  }

  public final ScrollablePanel panel;
}
