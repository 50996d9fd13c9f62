/*
 * Task that, when run, applies the panel's selected events to a segment store at the stored index,
 * passing false as the flag.
 */
package com.selrorix.ui;

import java.util.Set;

public final class RebuildTask extends RunnableTask
{
    public final PresetPanel panel;
    public final SegmentStore store;
    public final int index;

    public RebuildTask( PresetPanel panel, SegmentStore store, int index )
    {
        this.panel = panel;
        this.store = store;
        this.index = index;
    }

    @Override
    public void execute() throws Exception
    {
        // The selection is read when execute runs, not when the task is created.
        Set set = this.panel.selectedEvents();
        SegmentStore.apply( this.store, set, false, this.index );
    }
}
