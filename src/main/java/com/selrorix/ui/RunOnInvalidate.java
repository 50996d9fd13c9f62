/*
 * On every invalidation of the observed value, runs the pane's refresh task and then flushes the
 * pane, in that order.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class RunOnInvalidate implements InvalidationListener {
  public final ItemListPane2 pane;

  @Override
  public void invalidated(Observable observable) {
    ((ItemListPane2)this.pane).refreshTask.run();
    ((ItemListPane2)this.pane).flush();
  }

  public RunOnInvalidate(ItemListPane2 pane) {
    this.pane = pane;
  }
}
