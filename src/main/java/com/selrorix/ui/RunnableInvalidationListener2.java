/*
 * Adapts a RunnableTask to an InvalidationListener. Every invalidation runs the callback
 * regardless of which observable fired; the eventMap is only held as a field.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class RunnableInvalidationListener2 implements InvalidationListener {
  public final EventMap eventMap;
  public final RunnableTask callback;

  public RunnableInvalidationListener2(EventMap eventMap, RunnableTask callback) {
    this.eventMap = eventMap;
    this.callback = callback;
  }

  @Override
  public void invalidated(Observable observable) {
    callback.run();
  }
}
