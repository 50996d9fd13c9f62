/*
 * Deletes every event whose key lies within the CurveState selection, endpoints included, then
 * commits the events and refreshes the renderer layer.
 */
package com.selrorix.ui;

import java.util.Set;

import javolution.util.FastTable;
import lombok.AllArgsConstructor;
import lombok.val;

@AllArgsConstructor
public final class RemoveRangeAction extends RunnableTask {
    public final CurveState state;

    @Override
    @SuppressWarnings("unchecked")
    public void execute() throws Exception {
        // A -1 at either end means there is no selection, and nothing is removed.
        if (state.selection.getStart() == -1 || state.selection
                .getEnd() == -1) {
            return;
        }

        // Keys are collected first so that the map is not modified while its key set is being
        // iterated.
        val toRemove = new FastTable<Long>();
        // Normalises a selection dragged backwards, e.g. start 80 and end 20 gives the range 20 to
        // 80.
        val start = MathUtil.minInt(state.selection.getStart(), state.selection
                .getEnd());
        val end = MathUtil.maxInt(state.selection.getStart(), state.selection
                .getEnd());

        for (Long key : (Set<Long>) state.getEvents().events.keySet()) {
            if (key >= start && key <= end) {
                toRemove.add(key);
            }
        }

        for (val offset : toRemove) {
            state.getEvents().events.remove(offset);
        }

        state.getEvents().commit();
        state.rendererLayer.refresh();
    }

}
