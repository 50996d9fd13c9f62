/*
 * Builds a 14-pixel square layered pane with a marker drawn by MarkerPainter. It refreshes that
 * marker layer whenever the viewport's property is invalidated.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

public final class LayerRow extends LayeredPane {
    public final ToggleRow toggle;

    public LayerRow(final ToggleRow toggle, final Viewport viewport) {
        this.toggle = toggle;

        UiHelpers.setSquareSize(this, 14);

        // The layer handle is kept so that the invalidation listener below can refresh it.
        final ChartUpdateTask layer = createLayer(
                new MarkerPainter(this, null)
        );

        // Обновлятор месторасположения маркера.
        ViewUtils.bindInvalidation(
                (InvalidationListener) observable -> layer.refresh(),
        
        new Observable[]{viewport.getProperty()});
    }
}
