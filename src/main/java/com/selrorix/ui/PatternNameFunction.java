package com.selrorix.ui;

public final class PatternNameFunction implements ValueSupplier {
   public final SequencerTrack track;
   public final ItemListPane2 list;

   public PatternNameFunction(SequencerTrack track, ItemListPane2 list) {
      this.track = track;
      this.list = list;
   }

   // The track's name, behind the name of the track that holds its list when there is one.
   @Override
   public String get() {
      String name = (String) this.track.nameBinding.get();
      if (this.list == null || this.list.parentTrack == null) {
         return name;
      }
      // Example: a parent named Drums and a track named Kick give "Drums Kick"; a null name prints
      // as "null".
      return (String) this.list.parentTrack.nameBinding.get() + " " + name;
   }
}
