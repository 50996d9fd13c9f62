/*
 * Recomputes the track's activity whenever the observed channel item changes. The old and new
 * values are cast but not read, so any change, including one to or from null, triggers the same
 * refresh.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class RefreshOnChangeListener2 implements ChangeListener {
  public final AudioTrack track;

  public RefreshOnChangeListener2(AudioTrack track) {
    this.track = track;
  }

  public void onChanged(ObservableValue observable, ChannelItem oldValue, ChannelItem newValue) {
    AudioTrack.refreshActivity(this.track);
  }

  @Override
  public void changed(ObservableValue observable, Object oldValue, Object newValue) {
    onChanged(observable, (ChannelItem)oldValue, (ChannelItem)newValue);
  }
}
