/*
 * Makes each new width the grid's fixed width: it applies the width, pins the min, max and
 * preferred widths to it, resizes all five canvases, then redraws the grid, content and playhead.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

public final class WidthChangeListener extends FlagChangeListener {
    public final SequencerGrid grid;

    public WidthChangeListener(final SequencerGrid grid, final boolean initial) {
        super(initial);
        this.grid = grid;
    }

    @Override
    public void changed(final ObservableValue observable, final Object oldValue, final Object newValue) {
        // Casts the new value to Number so onChanged can read doubleValue.
        this.onChanged(observable, (Number) oldValue, (Number) newValue);
    }

    public void onChanged(final ObservableValue observable, final Number oldValue, final Number newValue) {
        SequencerGrid.applyWidth(grid, newValue.doubleValue());
        // Setting min, max and preferred to one value, say 800, leaves layout no room to give the
        // grid any other width.
        grid.setMinWidth(newValue.doubleValue());
        grid.setMaxWidth(newValue.doubleValue());
        grid.setPrefWidth(newValue.doubleValue());
        grid.eventCanvas.setWidth(newValue.doubleValue());
        grid.hoverCanvas.setWidth(newValue.doubleValue());
        grid.contentCanvas.setWidth(newValue.doubleValue());
        grid.highlightCanvas.setWidth(newValue.doubleValue());
        grid.gridCanvas.setWidth(newValue.doubleValue());
        grid.redrawRegion(RedrawRegion.GRID);
        grid.redrawRegion(RedrawRegion.CONTENT);
        grid.redrawRegion(RedrawRegion.PLAYHEAD);
    }
}
