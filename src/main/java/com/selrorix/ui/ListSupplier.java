/*
 * Supplies a list that MathUtils generates from the band set's indices with the fixed arguments 12
 * and 10, computed again on each get call.
 */
package com.selrorix.ui;

import java.util.List;

public final class ListSupplier implements ValueSupplier {
    public final BandSet bandSet;

    @Override
    public List get() {
        return MathUtils.generateList(bandSet.indices, 12, 10);
    }

    public ListSupplier(BandSet bandSet) {
        this.bandSet = bandSet;
    }
}
