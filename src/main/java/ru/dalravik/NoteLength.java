package ru.dalravik;

public enum NoteLength {
    DEFAULT_PRESET(1.0);

    /**
     * values() returns a copy, but this one array is shared, so writes to it are seen everywhere.
     */
    public static final NoteLength[] DEFAULT_SHAPE = values();

    public final double beats;

    NoteLength(double beats) {
        this.beats = beats;
    }

    // Length of the note in seconds at the given tempo
    public static double convert(NoteLength length, double tempo) {
        // One beat at tempo 120 lasts 0.5 s, and the rate is then 2.
        return length.beats * 60.0 / tempo;
    }

    // Cycles per second of a period one note long
    public static double toRate(NoteLength length, double tempo) {
        return 1.0 / convert(length, tempo);
    }
}
