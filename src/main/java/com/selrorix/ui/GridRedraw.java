/*
 * Task that, when executed, has SequencerGrid refresh the grid it holds.
 */
package com.selrorix.ui;

public final class GridRedraw extends RunnableTask {
    public final SequencerGrid grid;

    public GridRedraw(SequencerGrid grid) {
        this.grid = grid;
    }

    @Override
    public void execute() throws Exception {
        SequencerGrid.refreshGrid(grid);
    }
}
