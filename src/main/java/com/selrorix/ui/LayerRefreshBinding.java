/*
 * Redraws a chart layer whenever any of the watched observables changes, and once right away on
 * construction.
 */
package com.selrorix.ui;

import javafx.beans.Observable;

public final class LayerRefreshBinding extends ObservableWatcher {
    public final LayeredPane layer;
    public final ChartUpdateTask updater;

    public LayerRefreshBinding(final LayeredPane layer, final Observable[] array, final ChartUpdateTask updater) {
        super(array);
        this.layer = layer;
        this.updater = updater;
        // Called after the fields are set, since onChanged needs updater.
        onChanged();
    }

    @Override
    public void onChanged() {
        this.updater.refresh();
    }
}
