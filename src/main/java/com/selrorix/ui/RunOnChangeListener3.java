/*
 * Runs a task each time a watched NodeHost value changes, ignoring both the old and the new value.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class RunOnChangeListener3
    implements ChangeListener
{

  public void nodeChanged(ObservableValue observablevalue, NodeHost nodehost, NodeHost nodehost1)
  {
    action.run();
  }

  public void changed(ObservableValue observablevalue, Object obj, Object obj1)
  {
    // The casts throw ClassCastException before the task runs if the observed value is not a
    // NodeHost.
    nodeChanged(observablevalue, (NodeHost)obj, (NodeHost)obj1);
  }

  public RunOnChangeListener3(OrderedItemList ordereditemlist, RunnableTask runnabletask)
  {
    list = ordereditemlist;
    action = runnabletask;
  }

  public final OrderedItemList list;
  public final RunnableTask action;
}
