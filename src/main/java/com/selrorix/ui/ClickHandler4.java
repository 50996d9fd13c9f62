/*
 * On a mouse click, adds a note event to the host pattern's current track for each note in the
 * slot, then marks that slot as selected in the pattern.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class ClickHandler4 implements EventHandler
{

    public final ButtonGridBuilder builder;
    public final SlotItem slot;

    public ClickHandler4(final ButtonGridBuilder builder, 
                                 final SlotItem slot) 
    {
        this.builder = builder;
        this.slot = slot;
    }

    @Override
    public void handle(final Event event) {
        // The cast is unchecked, so only mouse events may be routed here; any other event type
        // throws ClassCastException.
        onClick((MouseEvent) event);
    }   // handle

    public void onClick(final MouseEvent e) 
    {
        // The track is read once per click, so every note of the slot lands in the same track.
        final SequencerTrack midiTrack = builder.host.pattern.getTrack();
        // Each event is built from the note's degree and the playlist's current limit. An empty
        // slot adds nothing but is still selected.
        for (final ScaleNote note : slot.items) {
            // Добавляем ноту трека.
            midiTrack.applyNoteEvent(
            
            new MidiNoteEvent(
                    note.getDegree(),
                    midiTrack.getPlaylist().getLimit(), 
               
                    true),
            true, 
            false);
        }
        
        // Selecting after adding means listeners on selected already see the new notes in the
        // track.
        builder.host.pattern.selected.set(slot);
    }   // onClick

}
