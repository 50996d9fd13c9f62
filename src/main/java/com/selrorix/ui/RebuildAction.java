/*
 * Task whose execute passes its grid to the static SequencerGrid.drawHighlightOf, nothing else.
 */
package com.selrorix.ui;

public final class RebuildAction extends RunnableTask {
    public final SequencerGrid grid;

    public RebuildAction(SequencerGrid grid) {
        this.grid = grid;
    }

    @Override
    public void execute() throws Exception {
        SequencerGrid.drawHighlightOf(grid);
    }
}
