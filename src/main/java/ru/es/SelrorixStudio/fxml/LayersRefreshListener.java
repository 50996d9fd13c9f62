/*
 * Redraws the timeline's layers whenever what it is attached to is invalidated, no matter which
 * observable fired.
 */
package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.TimelineView2;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

final class LayersRefreshListener implements InvalidationListener {
    final EditorBindings owner;

    final TimelineView2 layers;

    LayersRefreshListener(EditorBindings owner, TimelineView2 timeline) {
        this.owner = owner;
        this.layers = timeline;
    }

    public void invalidated(Observable observable) {
        layers.updateLayers();
    }
}
