/*
 * Entry that turns a note event into a slot index on the sequencer track, replays each scale note
 * of that slot as a note event, and then selects the slot.
 */
package com.selrorix.ui;

import java.util.Iterator;

public final class ZoneLoader extends BaseEntry {

    public ZoneLoader() {
        super(PathSeparators.text(""), EntryKind.DEFAULT);
    }

    @Override
    public void apply(int a, MidiNoteEvent event, int j, SequencerTrack sequencertrack, boolean flag) {
        // The index is the tick minus j, or a when flag is set.
        int k = event.getTick() - j;
        if (flag) {
            k = a;
        }
        SlotItem zw = null;
        try {
            // Any exception from the lookup is logged rather than rethrown, leaving zw null so no
            // notes are replayed and the selection is unchanged.
            zw = (SlotItem) sequencertrack.getItems().get(k);
        } catch (Exception exception) {
            AppLog.logError((new StringBuilder(Bounds2.text(""))).append(k).toString());
        }
        if (zw != null) {
            for (Iterator iterator = zw.items.iterator(); iterator.hasNext();) {
                ScaleNote rb = (ScaleNote) iterator.next();
                // Each replayed note takes the scale note's degree but keeps the incoming event's
                // value, active state and timestamp.
                sequencertrack.applyNoteEvent(new MidiNoteEvent(rb.getDegree(), event.getValue(), event.isActive(), event.timestamp), true, false);
            }

            sequencertrack.context.items.selected.set(zw);
        }
    }
}
