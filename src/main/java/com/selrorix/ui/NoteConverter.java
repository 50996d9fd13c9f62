/*
 * Turns integer note numbers into display names through NoteNames; parsing text back always yields
 * null, so the conversion works in one direction only.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class NoteConverter extends StringConverter<Integer> {
    public final ChannelSettings channel;

    @Override
    public String toString(Integer note) {
        return formatNote(note);
    }

    public String formatNote(Integer note) {
        // Unboxing with intValue throws NullPointerException if the control passes a null note.
        return NoteNames.noteName(note.intValue(), true);
    }

    @Override
    public Integer fromString(String s) {
        return parseNote(s);
    }

    public Integer parseNote(String note) {
        return null;
    }

    public NoteConverter(ChannelSettings channel) {
        this.channel = channel;
    }
}
