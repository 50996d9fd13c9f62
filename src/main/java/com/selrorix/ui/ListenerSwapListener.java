/*
 * Keeps one listener attached to the bodyText of whichever settings object is current, moving it
 * from the old value to the new one on each change.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

public final class ListenerSwapListener extends FlagChangeListener {
  public final ToolPanel owner;
  public final FlagChangeListener listener;

  @Override
  public void changed(ObservableValue src, Object oldValue, Object newValue) {
    this.swapListener(src, (StudioSettings) oldValue, (StudioSettings) newValue);
  }

  public void swapListener(ObservableValue src, StudioSettings oldValue,
      StudioSettings newValue) {
    // The null checks cover the first selection, which has no old value, and clearing, which has
    // no new one.
    if (oldValue != null) {
      oldValue.bodyText.removeListener(this.listener);
    }

    if (newValue != null) {
      newValue.bodyText.addListener(this.listener);
    }

  }

  public ListenerSwapListener(ToolPanel owner, boolean id,
      FlagChangeListener listener) {
    super(id);
    this.owner = owner;
    this.listener = listener;
  }
}
