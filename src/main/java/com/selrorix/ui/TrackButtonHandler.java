/*
 * Each handled mouse event flips the track's solo state; the cast and unboxing fail if that state
 * holds null.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class TrackButtonHandler implements EventHandler<MouseEvent> {
   public final SequencerTrack track;

   public TrackButtonHandler(SequencerTrack track) {
      this.track = track;
   }

   @Override
   public void handle(MouseEvent event) {
      this.track.soloState.set(!((Boolean) this.track.soloState.get()).booleanValue());
   }
}
