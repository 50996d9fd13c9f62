package com.selrorix.ui;

// Whether the list of the track's children is the active one.
public final class ListSelectionFunction implements ValueSupplier {
   public final SequencerTrack track;

   public ListSelectionFunction(SequencerTrack track) {
      this.track = track;
   }

   @Override
   public Boolean get() {
      // Compares identity, not equality: true only when the active list is this track's own child
      // list.
      return this.track.window.activeList.get() == this.track.childList;
   }
}
