/*
 * Sorts a copy of the store's events by start time, then sets each one's length to the distance to
 * the first event starting strictly later.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

// Legato: every note lasts until the next note starts; the last one keeps its length.
public final class SegmentEditAction extends RunnableTask {
    public final PresetPanel panel;

    public SegmentEditAction(PresetPanel panel) {
        this.panel = panel;
    }

    @Override
    public void execute() throws Exception {
        List<ClipRegion> regions = new ArrayList<>(panel.getStore().getEventSet());
        regions.sort(Comparator.comparingLong(ClipRegion::getStartTime));
        // The last note, and any note whose later notes all share its start, find no positive gap
        // and keep their length.
        for (int i = 0; i < regions.size() - 1; i++) {
            ClipRegion region = regions.get(i);
            for (int j = i + 1; j < regions.size(); j++) {
                long gap = regions.get(j).getStartTime() - region.getStartTime();
                // Notes sharing a start are skipped, so a chord at 0, 0 and a note at 480 give
                // both chord notes length 480.
                if (gap > 0) {
                    // The long gap is cast to int, so it must fit in an int.
                    region.setLength((int) gap);
                    break;
                }
            }
        }
    }
}
