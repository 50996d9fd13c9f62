/*
 * Holds the note editor's state for one track: the loop and selection from the track's selection
 * controller, a snapshot list, scroll state and an edit history. bind must come before saveUndo
 * does anything, because saveUndo returns early while no sequence is bound.
 */
package com.selrorix.ui;

import java.util.List;
import java.util.Set;

import javolution.util.FastTable;

// What the note editor works on: the selected range and notes, the notes under a velocity drag, the undo step.
public final class NoteEditState {
    public final SequencerTrack track;
    public final DualNumberProperty loop;
    public final Set<ClipRegion> clipboard;
    public final List<TrackSnapshot> snapshots = new FastTable<TrackSnapshot>();
    public final EditHistory history;
    public final EditorScroll scroll = new EditorScroll();
    /**
     * Null until bind is called.
     */
    public SegmentStore sequence;

    public NoteEditState(SequencerTrack track) {
        this.track = track;
        // loop and clipboard refer to the controller's own objects, so changes made through them
        // show in the controller too.
        this.loop = track.getSelectionController().state;
        this.clipboard = track.getSelectionController().selectedItems;
        this.history = new EditHistory(track);
    }

    public void bind(SegmentStore sequence) {
        this.sequence = sequence;
        // The history is opened on the new sequence at once; saveUndo repeats this same call
        // later.
        this.history.open(sequence);
    }

    public void saveUndo() {
        if (this.sequence != null) {
            this.history.open(this.sequence);
        }
    }

    public EditHistory getHistory() {
        return this.history;
    }
}
