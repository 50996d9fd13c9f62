/*
 * Mouse handler that refreshes the host's MIDI input list when fired; the generic handle casts to
 * MouseEvent, so it must be registered for mouse events only.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class RefreshOnClickHandler implements EventHandler {
  public final ChannelSettings settings;

  public void handle(MouseEvent event) {
    settings.host.midiInputs.refresh();
    settings.host.midiInputs.refresh();
  }

  @Override
  public void handle(Event event) {
    handle((MouseEvent)event);
  }

  public RefreshOnClickHandler(ChannelSettings channelSettings) {
    settings = channelSettings;
  }
}
