package com.selrorix.ui;

// Makes the playhead of the compact grids pulse.
public final class ResetCounterTask extends RunnableTask {
    @Override
    public void execute() throws Exception {
        // Toggles between 1 and 2; any other width becomes 1.
        SequencerGrid.strokeWidth = SequencerGrid.strokeWidth == 1 ? 2 : 1;
    }
}
