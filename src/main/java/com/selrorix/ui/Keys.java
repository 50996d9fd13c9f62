package com.selrorix.ui;

import javafx.collections.FXCollections;
import javafx.collections.ObservableSet;

import javolution.util.FastSet;

import ru.es.SelrorixStudio.MainWindow;

// The chord pads of the studio's active track: the pad picked last and the notes chosen on the keyboard.
// A plain click on the keyboard after a pad was picked starts from that pad's notes.
public final class Keys {
    public final MainWindow owner;
    public final SharedProperty<SlotItem> selected = new SharedProperty<SlotItem>(null);
    /**
     * selection, ownerProperty and pendingState are the same object as selected, so setting any
     * one sets all four.
     */
    public final SharedProperty<SlotItem> selection = selected;
    public final SharedProperty<SlotItem> ownerProperty = selected;
    public final SharedProperty<SlotItem> pendingState = selected;
    public final ObservableSet<ScaleNote> pendingNotes = FXCollections.observableSet(new FastSet<ScaleNote>());

    public Keys(MainWindow owner) {
        this.owner = owner;
    }

    public SequencerTrack getTrack() {
        // The cast assumes the active track is a SequencerTrack.
        return (SequencerTrack) owner.activeTrack.get();
    }

    // the lowest and the highest key chosen on the keyboard; the whole keyboard while none is chosen
    public int getMin() {
        // Starts at the top MIDI key so any note lowers it; with notes 60 and 64 it ends at 60,
        // and an empty set gives 0.
        int min = 127;
        for (ScaleNote note : pendingNotes) {
            min = Math.min(min, note.getNote());
        }
        return pendingNotes.isEmpty() ? 0 : min;
    }

    public int getMax() {
        // Starts at 0 so any note raises it; with notes 60 and 64 it ends at 64, and an empty set
        // gives 127.
        int max = 0;
        for (ScaleNote note : pendingNotes) {
            max = Math.max(max, note.getNote());
        }
        return pendingNotes.isEmpty() ? 127 : max;
    }

    /**
     * decode, text and unscramble all return their argument unchanged.
     */
    public static String decode(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }

    public static String unscramble(String s) {
        return s;
    }
}
