package com.selrorix.ui;

import javafx.beans.property.Property;

// The measure count of the store the grid shows, or a count of one while it shows none.
public final class PropertyProvider implements ValueSupplier {
    public final SequencerGrid grid;
    public final IntegerValueProperty fallbackProperty = new IntegerValueProperty(1);

    public PropertyProvider(SequencerGrid grid) {
        this.grid = grid;
    }

    @Override
    public Property get() {
        // viewState is read again on each call, so a newly shown store's count is picked up.
        if (grid.viewState.get() == null) {
            return fallbackProperty;
        }
        // The view state must be a SegmentStore; any other type throws ClassCastException.
        return ((SegmentStore) grid.viewState.get()).measureCount;
    }
}
