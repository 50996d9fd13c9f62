/*
 * Maps each mouse event to a tick on the horizontal axis and a pitch row, then acts on the note at
 * that spot in the pane's current track. A press picks or creates the note and records its offset
 * from the cursor. Drags then move that same note until a release clears it. Each move takes the
 * note out of track.events and adds it back with its new start and pitch.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.beans.property.Property;
import javafx.collections.ObservableSet;
import javafx.scene.input.MouseEvent;

import ru.es.SelrorixStudio.Settings;

// Edits the notes of the piano roll: a press on an empty cell draws a note one grid step long,
// a press on a note selects it and a drag moves it, a secondary press deletes the note.
public final class NoteGridMouseHandler extends AbstractMouseDragHandler {
    public final ColoredLayerPane pane;
    public final ObservableSet selection;
    public final Property keyboard;
    // told of the notes when a press begins an edit and when its release ends it
    public ValueSetter onEdit;
    /**
     * The note being moved; a primary press sets it, and a secondary press or a release clears it
     * so that later drags move nothing.
     */
    private ClipRegion dragged;
    /**
     * Note start minus the press tick, so the note keeps its offset from the cursor while dragged;
     * a start of 384 pressed at tick 400 gives -16.
     */
    private long dragStart;
    /**
     * The row the dragged note last had, used to tell when a drag changes pitch.
     */
    private int dragPitch;

    public NoteGridMouseHandler(ColoredLayerPane pane, ObservableSet selection, ValueRange horizontal, ValueRange vertical, Property keyboard) {
        super(pane, horizontal, vertical);
        this.pane = pane;
        this.selection = selection;
        this.keyboard = keyboard;
    }

    @Override
    public List getHandles() {
        return null;
    }

    /**
     * Grid length in ticks, by integer division of 192 by the snap division: a division of 4 gives
     * 48 and 16 gives 12.
     */
    private int gridStep() {
        return 192 / ((Integer) Settings.current().snapDivision.get()).intValue();
    }

    /**
     * With snapping off, the tick is truncated, so 100.7 gives 100. With snapping on, it goes
     * through MathUtils.floorToMultiple with the grid step. Both paths clamp negative results to
     * 0.
     */
    private long snap(double tick) {
        if (!(Boolean) Settings.current().snapToGrid.get()) {
            return Math.max(0L, (long) tick);
        }
        return Math.max(0L, MathUtils.floorToMultiple((int) tick, gridStep()));
    }

    /**
     * Scans in order for the first note on the pitch whose span holds the tick, start inclusive
     * and end exclusive: a note from 0 to 48 matches tick 0 but not tick 48. Null entries are
     * skipped.
     */
    private ClipRegion noteAt(SequenceTrack track, double tick, int pitch) {
        for (ClipRegion note : track.events) {
            if (note != null && note.getNote().getNote() == pitch && tick >= note.getStartTime() && tick < note.getEndTime()) {
                return note;
            }
        }
        return null;
    }

    /**
     * Sounds the pitch on the keyboard view only when the property and its value are both set.
     */
    private void preview(int pitch) {
        if (keyboard != null && keyboard.getValue() != null) {
            ((PlaylistView) keyboard.getValue()).setItem(new ScaleNote(pitch));
        }
    }

    @Override
    public void dispatch(boolean pressed, boolean released, boolean dragging, boolean moved, boolean secondary, boolean doubleClick, ParamBinding handle, MouseEvent event) {
        SequenceTrack track = pane.trackProperty.get();
        // With no track in the pane nothing happens, and onEdit is not told either.
        if (track == null) {
            return;
        }
        double tick = axisX.convert(mouseX, mouseY, true, true);
        int pitch = ColoredLayerPane.getModel(pane).indexAt(mouseX, mouseY, true);
        if ((pressed || released) && onEdit != null) {
            onEdit.set(track);
        }
        if (pressed) {
            ClipRegion note = noteAt(track, tick, pitch);
            // A secondary press only deletes. It removes the hit note from the track and the
            // selection and ends any drag; on an empty cell it changes nothing.
            if (secondary) {
                if (note != null) {
                    track.events.remove(note);
                    selection.remove(note);
                }
                dragged = null;
                return;
            }
            // An empty cell gets a new note at the snapped tick, one grid step long, which is then
            // selected and dragged like a clicked note.
            if (note == null) {
                note = track.addNote((int) snap(tick), 100, gridStep(), new ScaleNote(pitch), false);
            }
            // Shift adds to the selection; without it the press replaces the selection.
            if (!event.isShiftDown()) {
                selection.clear();
            }
            selection.add(note);
            dragged = note;
            dragStart = note.getStartTime() - (long) tick;
            dragPitch = pitch;
            preview(pitch);
        } else if (dragging && dragged != null) {
            // The new start is the cursor tick plus the stored offset, then snapped; with snapping
            // off, an offset of -16 at tick 500 gives 484.
            long start = snap(tick + dragStart);
            // If neither start nor row changed, the track is left untouched, so moves within one
            // snapped cell do no work.
            if (start != dragged.getStartTime() || pitch != dragPitch) {
                // The note is removed before its start and pitch change and added back afterwards,
                // so the collection takes it in again with the new values.
                track.events.remove(dragged);
                dragged.setStartTime(start);
                if (pitch != dragPitch) {
                    dragged.setNote(new ScaleNote(pitch));
                    dragPitch = pitch;
                    preview(pitch);
                }
                track.events.add(dragged);
            }
        } else if (released) {
            dragged = null;
        }
    }
}
