/*
 * Supplies the sections set of whichever SegmentStore the grid's view state holds, looked up again
 * on every get call.
 */
package com.selrorix.ui;

import javafx.collections.ObservableSet;

public final class ObservedItemsSource implements ValueSupplier
{
   public final SequencerGrid grid;

   @Override
   public ObservableSet get()
   {
      SegmentStore store = (SegmentStore)grid.viewState.get();
      return store.sections;
   }

   public ObservedItemsSource(SequencerGrid grid)
   {
      this.grid = grid;
   }
}
