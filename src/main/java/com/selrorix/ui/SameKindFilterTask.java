/*
 * Replaces the owner's selection with every clip in its track whose group matches the group of the
 * first selected clip.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.List;

public final class SameKindFilterTask extends RunnableTask {
    public final ClipEditMouseHandler handler;

    public SameKindFilterTask(final ClipEditMouseHandler handler) {
        this.handler = handler;
    }

    // Replaces the selection with every clip of the track that shares the first selected clip's group.
    @Override
    public void execute() throws Exception {
        // The selection must be non-empty and start with a ClipBlock, otherwise get(0) or the cast
        // throws out of execute.
        final ClipBlock clip = (ClipBlock) this.handler.owner.selection.clips.get(0);
        final List<ItemBase> matching = new ArrayList<ItemBase>();
        for (final ItemBase item : this.handler.owner.track.items) {
            if (item instanceof ClipBlock) {
                final ClipBlock pattern = (ClipBlock) item;
                // Groups are compared with ==, so for object-typed groups only the same instance
                // matches.
                if (pattern.group == clip.group) {
                    matching.add(item);
                }
            }
        }
        // Matches are gathered before the selection is cleared, because the first clip was read
        // from it.
        this.handler.owner.selection.clips.clear();
        this.handler.owner.selection.clips.addAll(matching);
    }
}
