/*
 * Handles note clicks on a grid. Its selected set starts as the keys' pending notes, and its band
 * selection, multi-select flag and value stay in two-way sync with the toolbar, the global
 * settings and the shared note state. Each click may first restore a saved pending state, then
 * toggles either a note or a pitch class. It then sends on or off updates to the editor's
 * sequencer track.
 */
package com.selrorix.ui;

import java.util.Set;

import javafx.collections.ObservableSet;
import javafx.scene.input.MouseEvent;

public final class NoteSelectionHandler extends GridModel {
    public final PanelController2 pianoRoll;
    public final ru.es.SelrorixStudio.MainWindow editor;
    public final SharedProperty noteState;
    public final Keys keys;

    public NoteSelectionHandler(PanelController2 pianoRoll, ObservableSetView source, ru.es.SelrorixStudio.MainWindow editor, SharedProperty noteState, Keys keys) {
        super(source);
        this.pianoRoll = pianoRoll;
        this.editor = editor;
        this.noteState = noteState;
        this.keys = keys;
        // The property holds the keys' own pending set object, not a separate set.
        selectedNotes.set(keys.pendingNotes);
        bandSelection.bindBidirectional(this.editor.toolbar.selected);
        multiSelect.bindBidirectional(ru.es.SelrorixStudio.Settings.current().busyFlag);
        valueHolder.bindBidirectional(this.noteState);
    }

    @Override
    public void onNoteClicked(ScaleNote note, int button, boolean _val, MouseEvent event) {
        // Without shift held, a saved pending state replaces the pending notes once and is then
        // cleared, so later clicks do not restore it again.
        if (!shiftHeld.get() && keys.pendingState.get() != null) {
            keys.pendingNotes.clear();
            keys.pendingNotes.addAll(keys.pendingState.get().notes);
            keys.pendingState.set(null);
        }
        ObservableSet selectedNotes1 = selectedNotes.get();
        if (_val) {
            boolean multiSelect1 = multiSelect.getValue();
            // With multi-select on and a real button, the pitch class is toggled in the band
            // indices: button 14 gives 14 % 12 = 2. A button of -1 falls through to toggling the
            // clicked note instead.
            if (multiSelect1 && button != -1) {
                Set k = bandSelection.getValue().indices;
                if (k.contains(button % 12)) k.remove(button % 12);
                else k.add(button % 12);
            } else {
                if (selectedNotes1.contains(note)) selectedNotes1.remove(note);
                else selectedNotes1.add(note);
            }
        }
        // With multi-select off, every selected note gets the update; with it on, only the clicked
        // note does. The second argument is true on the press path and false otherwise.
        if (_val) {
            if (!multiSelect.get()) {
                for (ScaleNote scaleNote : selectedNotes.get()) {
                    editor.getSequencerTrack().onUpdate(scaleNote, true, 100, true, false, 0L);
                }
            } else editor.getSequencerTrack().onUpdate(note, true, 100, true, false, 0L);
        } else {
            if (!multiSelect.get()) {
                for (ScaleNote scaleNote : selectedNotes.get()) {
                    editor.getSequencerTrack().onUpdate(scaleNote, false, 100, true, false, 0L);
                }
            } else editor.getSequencerTrack().onUpdate(note, false, 100, true, false, 0L);
        }
        refresh();
    }

    @Override
    public void refresh() {}
}
