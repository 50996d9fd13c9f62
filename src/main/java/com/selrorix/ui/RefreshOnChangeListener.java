/*
 * Selection listener that refreshes the track header state of both the previously and the newly
 * selected ItemGroup.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * Listener that resets the controllers of the old and new selection.
 */
public final class RefreshOnChangeListener implements ChangeListener {

    public final PageTreeModel model;

    public RefreshOnChangeListener(PageTreeModel model) {
        this.model = model;
    }

    public void onChanged(ObservableValue observable, ItemGroup oldSel, ItemGroup newSel) {
        // Either side may be null, such as on the first selection or when the selection is
        // cleared, and a null side is skipped.
        if (oldSel != null) {
            oldSel.getTrackHeader().refreshState();
        }
        if (newSel != null) {
            newSel.getTrackHeader().refreshState();
        }
    }

    @Override
    public void changed(ObservableValue observable, Object oldSel, Object newSel) {
        onChanged(observable, (ItemGroup) oldSel, (ItemGroup) newSel);
    }
}
