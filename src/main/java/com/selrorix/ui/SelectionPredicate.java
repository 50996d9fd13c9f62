/*
 * Returns true when the item's own mixer has this exact item as its selected track, compared by
 * reference.
 */
package com.selrorix.ui;

public final class SelectionPredicate implements ValueSupplier {
   public final TrackMixer mixer;
   public final ProjectItemView item;


   @Override
   public Boolean get() {
      return ((TrackMixer)this.item.mixer).selectedTrack.get() == this.item;
   }

   public SelectionPredicate(ProjectItemView item, TrackMixer mixer) {
      this.item = item;
      this.mixer = mixer;
   }
}
