/*
 * Runs the stored task whenever the observed value changes, whatever the old and new values are.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class ActiveFlagListener
    implements ChangeListener
{

  public void changed(ObservableValue observablevalue, Object obj, Object obj1)
  {
    action.run();
  }

  public ActiveFlagListener(OrderedItemList ordereditemlist, RunnableTask runnabletask)
  {
    list = ordereditemlist;
    action = runnabletask;
  }

  public final OrderedItemList list;
  public final RunnableTask action;
}
