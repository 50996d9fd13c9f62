/*
 * Gives the base name, plus a space and the channel when the channel is non-empty. For example,
 * base "Bass" with channel "2" gives "Bass 2".
 */
package com.selrorix.ui;

public final class TrackNameFunction implements ValueSupplier {
   public final SequencerTrack track;

   public TrackNameFunction(SequencerTrack track) {
      this.track = track;
   }

   @Override
   public String get() {
      String channel = (String) this.track.channel.get();
      if (channel == null || channel.isEmpty()) {
         return (String) this.track.baseName.get();
      }
      return (String) this.track.baseName.get() + " " + channel;
   }
}
