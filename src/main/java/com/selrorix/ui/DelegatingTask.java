/*
 * Task that asks its grid to redraw its content each time it executes.
 */
package com.selrorix.ui;

public final class DelegatingTask extends RunnableTask {
    public final SequencerGrid grid;

    public DelegatingTask(SequencerGrid sequencerGrid) {
        super();

        grid = sequencerGrid;
    }

    @Override
    public void execute() throws Exception {
        grid.redrawContent();
    }
}
