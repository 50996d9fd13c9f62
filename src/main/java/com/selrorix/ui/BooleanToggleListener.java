/*
 * Reacts to a boolean property turning on or off by updating the main window's playback flags.
 * When it turns on while the transport is idle, a start is requested. If the softTabs setting is
 * off, the request goes to the transport's pending flag; if it is on, the timer's pending flag is
 * set instead.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.Settings;

public final class BooleanToggleListener implements ChangeListener {
  public final ScheduledLoader timer;

  public final MainWindow window;

  public BooleanToggleListener(ScheduledLoader timer, MainWindow window) { this.timer = timer;
    this.window = window;
  }

  public void onChanged(ObservableValue observable, Boolean oldValue, Boolean active) {
    this.window.playback.armed = active.booleanValue();
    // hasTrack is recomputed on every toggle, so it reflects whether a sequencer track exists at
    // that moment.
    this.window.playback.hasTrack = this.window.getSequencerTrack() != null;
    if (active.booleanValue() == true) {
      if (!this.window.getTransport().isActive()) {
        if (!((Boolean)Settings.getInstance().softTabs.get()).booleanValue()) {
          this.window.getTransport().pending.set(true);
        } else {
          this.timer.pending = true;
        }
      }
    } else {
      // Turning off puts the timer's counter at the largest int value.
      this.timer.counter = 2147483647;
    }
  }

  @Override
  public void changed(ObservableValue observable, Object oldValue, Object newValue) {
    onChanged(observable, (Boolean)oldValue, (Boolean)newValue);
  }
}
