/*
 * Click handler that appends a new track row, holding a fresh AudioTrack on the mixer's session,
 * to the mixer's track list.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class AddItemHandler implements EventHandler {
  public final TrackMixer mixer;

  public void onClick(MouseEvent event) {
    // The name suffix is the list size before adding plus one, so with 3 tracks the new row gets
    // suffix 4.
    this.mixer.tracks
      .add(
          new ProjectItemView(this.mixer, new AudioTrack(this.mixer.session), EnvelopeFollower.get("") + (this.mixer.tracks.size() + 1)));
  }

  @Override
  public void handle(Event event) {
    this.onClick((MouseEvent) event);
  }

  public AddItemHandler(TrackMixer mixer) {
    this.mixer = mixer;
  }
}
