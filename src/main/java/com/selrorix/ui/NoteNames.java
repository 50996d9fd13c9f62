/*
 * Builds note-name text from MIDI note numbers using two static lookup tables filled from decoded
 * strings. noteName splits a number into octave and pitch class, joinNames joins several such
 * names, extendedName turns an index into one or two table entries, and formatPosition splits a
 * value into base-16 parts. isNoteSuffix tests single characters, and parseTrailingNumber and
 * stripSuffix use it to split text into a front part and an end part.
 */
package com.selrorix.ui;

import java.util.Collection;

/** Provides the note names and helper methods for parsing and lookup of note names by
 * MIDI note number. */
public final class NoteNames
{
    /**
     * Twelve entries, one per pitch class, read by noteName as value % 12.
     */
    public  static String[]  noteNames = new String[] 
    {WaveTableInterpolator.decode(""), EnvelopeFollower.decode(""),WaveTableInterpolator.decode(""), EnvelopeFollower.decode(""),WaveTableInterpolator.decode(""), EnvelopeFollower.decode(""),WaveTableInterpolator.decode(""), EnvelopeFollower.decode(""),WaveTableInterpolator.decode(""), EnvelopeFollower.decode(""),WaveTableInterpolator.decode(""), EnvelopeFollower.decode("")};    
    /**
     * Twenty-six entries; extendedName reads it directly and by quotient and remainder of its
     * length.
     */
    public  static String[]  extendedNoteNames = new String[] 
    {WaveTableInterpolator.decode(""), EnvelopeFollower.decode(""),WaveTableInterpolator.decode(""), EnvelopeFollower.decode(""),WaveTableInterpolator.decode(""), EnvelopeFollower.decode(""),WaveTableInterpolator.decode(""), EnvelopeFollower.decode(""),WaveTableInterpolator.decode(""), EnvelopeFollower.decode(""),WaveTableInterpolator.decode(""), EnvelopeFollower.decode(""),
     WaveTableInterpolator.decode(""), EnvelopeFollower.decode(""),WaveTableInterpolator.decode(""), EnvelopeFollower.decode(""),WaveTableInterpolator.decode(""), EnvelopeFollower.decode(""),WaveTableInterpolator.decode(""), EnvelopeFollower.decode(""),WaveTableInterpolator.decode(""), EnvelopeFollower.decode(""),WaveTableInterpolator.decode(""), EnvelopeFollower.decode(""),
     WaveTableInterpolator.decode(""), EnvelopeFollower.decode("")};
    /**
     * Values below 26 index the table directly; larger ones join two entries, e.g. 27 gives entry
     * (27 / 26 - 1) % 26 = 0 followed by entry 27 % 26 = 1. -1 has its own result, while other
     * negative values throw ArrayIndexOutOfBoundsException.
     */
    public  static String extendedName(int value) 
    {
        if (value == -1) return WaveTableInterpolator.decode("");
        if  (value < extendedNoteNames.length) return extendedNoteNames[value];        
        int interval = value / extendedNoteNames.length;
        return extendedNoteNames[ (interval - 1) % extendedNoteNames.length] + extendedNoteNames[value % extendedNoteNames.length]; 
    }    
    /**
     * Uses equals, so the text must match a decoded string exactly; null text throws
     * NullPointerException.
     */
    public  static boolean isNoteSuffix(String text) 
    {
        if  (text.equals(WaveTableInterpolator.decode("")) || text.equals(EnvelopeFollower.decode("")) ||
             text.equals(WaveTableInterpolator.decode("")) || text.equals(EnvelopeFollower.decode("")) ||
             text.equals(WaveTableInterpolator.decode("")) || text.equals(EnvelopeFollower.decode("")) ||
             text.equals(WaveTableInterpolator.decode("")) || text.equals(EnvelopeFollower.decode("")) ||
             text.equals(WaveTableInterpolator.decode("")) || text.equals(EnvelopeFollower.decode("")))
        {
            return true;
        }
        return false;
    }
    public static int parseTrailingNumber(String text)
    {
        int count = 0;
        // Counts every matching character in the whole string, not only a trailing run, then takes
        // that many characters from the end, so a match in the middle still lengthens the suffix.
        for (int i = text.length() - 1; i >= 0; --i) 
            if  (isNoteSuffix(text.substring(i, i + 1)))  count++;
        String suffix = text.substring(text.length() - count, text.length());
        int value = 0;
        // An empty suffix gives 0; a suffix Integer.parseInt cannot read throws
        // NumberFormatException.
        if (suffix.length() > 0)
            value = Integer.parseInt(suffix);
        return value;
    }
    public static String stripSuffix (String text)    
    {
        int count = 0;
        for (int i = text.length() - 1; i >= 0; --i)
            if  (isNoteSuffix(text.substring(i, i + 1))) count++;
        // Drops as many characters from the end as there are matches anywhere in the text, the
        // same count parseTrailingNumber uses.
        return text.substring(0, text.length() - count);
    }
    public static String formatPosition (int value) 
    {
        // Splits into base-16 parts: 35 gives d2 = 2 and d1 = 3; negative values give negative
        // parts through truncating division.
        int d1 = value % 16;
        int d2 = value / 16;
        return d2 + EnvelopeFollower.decode("") + d1;
    }
    public static String joinNames(Collection<Integer> keys)
    {
        String notes = "";
        for (int n : keys) 
          notes += NoteNames.noteName(n, true) + EnvelopeFollower.decode("");
        // Cuts one character from the end of the last appended separator; skipped for no keys so
        // substring is never given -1.
        if (!keys.isEmpty())
            notes = notes.substring(0, notes.length() - 1);
        return notes;
    }
    public static String noteName(int value, boolean octave) 
    {
        String octaveText;
        String name;
        // 128 passes this check; 128 % 12 = 8 still indexes the table, with octave text 10.
        if  (value < 0 || value > 128)
            return "";
        // Octave is value / 12 with no offset, e.g. 60 gives octave 5 and pitch class 0.
        octaveText = "" + (value / 12);        
        if  (!octave)  
            octaveText = "";
        name = noteNames[value % 12];
        return octaveText + name; 
    }
}
