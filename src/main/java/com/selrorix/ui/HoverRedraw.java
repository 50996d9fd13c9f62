/*
 * Task that, when executed, has SequencerGrid draw the hover state of its grid.
 */
package com.selrorix.ui;

public final class HoverRedraw extends RunnableTask {
    public final SequencerGrid grid;

    public HoverRedraw(SequencerGrid grid) {
        this.grid = grid;
    }

    @Override
    public void execute() throws Exception {
        SequencerGrid.drawHoverOf(grid);
    }
}
