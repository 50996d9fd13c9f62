/*
 * Reacts to any change of an integer-valued observable by asking the task's host to refresh its
 * state; the old and new values are not used.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class IndexChangeListener implements ChangeListener {
   public final ListenerTask task;

   @Override
   public void changed(ObservableValue observable, Object oldValue, Object newValue) {
      // Values that are not Integer make these casts throw ClassCastException.
      this.onChanged(observable, (Integer)oldValue, (Integer)newValue);
   }

   public void onChanged(ObservableValue observable, Integer oldValue, Integer newValue) {
      this.task.host.refreshState();
   }

   public IndexChangeListener(ListenerTask task) {
      this.task = task;
   }
}
