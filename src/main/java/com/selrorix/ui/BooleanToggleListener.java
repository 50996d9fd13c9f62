package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.Settings;

public final class BooleanToggleListener implements ChangeListener {
  public final PlaybackTimer timer;

  public final MainWindow window;

  public BooleanToggleListener(PlaybackTimer timer, MainWindow window) { this.timer = timer;
    this.window = window;
  }

  public void onChanged(ObservableValue observable, Boolean oldValue, Boolean active) {
    if (active.booleanValue() == true) {
      if (!this.window.getTransport().isActive()) {
        if (!((Boolean)Settings.getInstance().softTabs.get()).booleanValue()) {
          this.window.getTransport().pending.set(true);
        } else {
          this.timer.running = true;
        }
      }
    } else {
      this.timer.delay = 2147483647;
    }
  }

  @Override
  public void changed(ObservableValue observable, Object oldValue, Object newValue) {
    onChanged(observable, (Boolean)oldValue, (Boolean)newValue);
  }
}
