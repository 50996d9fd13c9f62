/*
 * Computes a darker shade of a track's fill color on each call, so the result follows the current
 * color.
 */
package com.selrorix.ui;

import java.util.concurrent.Callable;

import javafx.scene.paint.Color;

public final class DerivedColorTask implements Callable {
   public final SequencerTrack track;

   public DerivedColorTask(SequencerTrack track) {
      this.track = track;
   }

   @Override
   public Color call() throws Exception {
      // Keeps hue, saturation and opacity and scales brightness by 0.7, so a brightness of 1.0
      // becomes 0.7.
      return ((Color)this.track.fillColor.get()).deriveColor(0.0D, 1.0D, 0.7D, 1.0D);
   }
}
