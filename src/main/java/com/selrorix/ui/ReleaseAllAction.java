/*
 * When run, calls reset on every value in the header track's items map.
 */
package com.selrorix.ui;

import java.util.Iterator;

public final class ReleaseAllAction extends RunnableTask {
    public final TrackHeader header;

    @Override
    public void execute() throws Exception {
        // Each value is cast to ItemSyncController, so any other type in the map throws
        // ClassCastException.
        for (Iterator iterator = header.track.items.values().iterator(); iterator.hasNext();)
            ((ItemSyncController) iterator.next()).reset();
    }

    public ReleaseAllAction(TrackHeader header) {
        this.header = header;
    }
}
