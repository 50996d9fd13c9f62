/*
 * Redraws the grid canvas whenever the observed BandSet is replaced. It also moves one relay
 * invalidation listener from the old set's indices to the new set's, so changes to the current
 * indices keep reaching the relay.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class GridChangeListener implements ChangeListener {
    public final GridModel source;
    public final GridCanvas owner;
    public InvalidationListener listener;

    public GridChangeListener(final GridCanvas owner, final GridModel source) {
        this.owner = owner;
        this.source = source;
        // A single relay instance is kept so that removeListener can detach the same object that
        // addListener attached.
        this.listener = new InvalidationRelay(this);
    }

    @Override
    public void changed(final ObservableValue observableValue, final Object o, final Object o2) {
        this.onChanged(observableValue, (BandSet)o, (BandSet)o2);
    }

    public void onChanged(final ObservableValue observableValue, final BandSet set, final BandSet set2) {
        this.owner.draw();
        // Either set may be null, for the first set or a cleared one; each side is handled only
        // when present.
        if (set2 != null) {
            set2.indices.addListener(this.listener);
        }
        if (set != null) {
            set.indices.removeListener(this.listener);
        }
    }
}
