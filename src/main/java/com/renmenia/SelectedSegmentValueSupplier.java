/*
 * Supplies the value property of the grid's currently selected segment store, looked up again on
 * every get call.
 */
package com.renmenia;

import com.selrorix.ui.*;
import javafx.beans.property.Property;

public final class SelectedSegmentValueSupplier implements ValueSupplier {

  @Override
  public Property get() {
    return ((SegmentStore) grid.selection.get()).value;
  }

  public SelectedSegmentValueSupplier(SequencerGrid fromW) {
    grid = fromW;
  }

  public final SequencerGrid grid;

}
