/*
 * Keeps a sequencer grid's height in step with an observed number. The grid is sized two units
 * taller than the value, its five canvases get the exact value, and the grid then redraws its
 * regions.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

public final class HeightSyncListener extends FlagChangeListener {
    public final SequencerGrid grid;

    @Override
    public void changed(
        final ObservableValue arg0,
        final Object arg1,
        final Object arg2) {
        // Both values arrive as Object and are cast to Number; the old value is passed on but not
        // used.
        this.onChanged(arg0, (Number) arg1, (Number) arg2);
    }

    public HeightSyncListener(final SequencerGrid grid, final boolean computation_override) {
        super(computation_override);
        this.grid = grid;
    }

    public void onChanged(
        final ObservableValue observable,
        final Number oldValue,
        final Number newValue) {
        // The grid's min, max and preferred heights are all pinned to the value plus 2, so a value
        // of 300 gives 302 and layout cannot size the grid differently.
        SequencerGrid.applyHeight(grid, newValue.doubleValue() + ((double) 2));
        grid.setMinHeight(newValue.doubleValue() + ((double) 2));
        grid.setMaxHeight(newValue.doubleValue() + ((double) 2));
        grid.setPrefHeight(newValue.doubleValue() + ((double) 2));
        // The canvases take the raw value without the 2-unit margin, for example exactly 300.
        grid.eventCanvas.setHeight(newValue.doubleValue());
        grid.hoverCanvas.setHeight(newValue.doubleValue());
        grid.contentCanvas.setHeight(newValue.doubleValue());
        grid.highlightCanvas.setHeight(newValue.doubleValue());
        grid.gridCanvas.setHeight(newValue.doubleValue());
        // The redraws come after every canvas is resized, so drawing uses the new height.
        grid.redraw(RedrawRegion.EVENTS);
        grid.redraw(RedrawRegion.CONTENT);
        grid.redraw(RedrawRegion.EVENTS);
        grid.redraw(RedrawRegion.GRID);
    }
}
