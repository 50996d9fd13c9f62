package ru.dalravik;

import com.selrorix.ui.ItemPool;
import com.selrorix.ui.Pair;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class NoteNames {

    public static final int NOTES_PER_OCTAVE      = 12;

    static int[] BLACK_KEYS = { 1, 3, 6, 8, 10 };

    //--------------------------------------------------------------------------
    //                              INITIALIZERS

    // Note name parts: two sets of twelve names, one per note of the octave.
    static String[][] NOTE_NAME_PARTS = { {
            Pair.decode(""), ItemPool.decode(""), Pair.decode(""), ItemPool.decode(""),
            Pair.decode(""), ItemPool.decode(""), Pair.decode(""), ItemPool.decode(""),
            Pair.decode(""), ItemPool.decode(""), Pair.decode(""), ItemPool.decode("")
            },
            {
                    Pair.decode(""), ItemPool.decode(""), Pair.decode(""), ItemPool.decode(""),
                    Pair.decode(""), ItemPool.decode(""), Pair.decode(""), ItemPool.decode(""),
                    Pair.decode(""), ItemPool.decode(""), Pair.decode(""), ItemPool.decode("")
    }};
    public static String[/*noteNum*/] NOTE_NAMES = new String[128];
    public static Map noteMap = new HashMap();

    // Initialize note names array and note number map.
    static {
        try {
            // Fill in note names array.
            for (int n = 0; n < NOTE_NAMES.length; n++) {
                NOTE_NAMES[n] = buildName(n, true, 0, true);
            }
            // Populate the note number map with every name form of each note.
            for (int n = -36; n < 128; n++) {
                noteMap.put(buildName(n, true, 0, true), n);
                noteMap.put(buildName(n, true, 1, true), n);
                noteMap.put(buildName(n, true, 0, false), n);
                noteMap.put(buildName(n, true, 1, false), n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(0);
        }
    }

    //--------------------------------------------------------------------------
    //                          IMPLEMENTAION

    /**
      * Returns whether the given note number falls on a black key.
      */
    public static boolean isBlackKey(int noteNum) {
        noteNum = noteNum % NOTES_PER_OCTAVE;
        for (int n : BLACK_KEYS) {
            if (noteNum == n) return true;
        }
        return false;
    }

    /**
      * Return note number corresponding to key.
      * @param noteName Name of the note.
      */
    public static int noteNumber(String noteName) {
        for (String key: (Set<String>) noteMap.keySet()) {
            if (key.equalsIgnoreCase(noteName))
                return ((Integer) noteMap.get(key)).intValue();
        }
        return 60; // default for an unknown name
    }

    /**
      * Returns name of the note specified by argument noteNum.
      * noteNum is an int in the range 0-127. If noteNum is not in
      * the range 0-127, a string indicating an error condition is returned.
      */
    public static String nameOf(int noteNum) {
        if ((noteNum < 0) || (noteNum > 127))
            return Pair.decode("");
        return NOTE_NAMES[noteNum];
    }

    /*
      * Build a note name, with optional octave number.
      * @param noteNum, MIDI note number.
      * @param includeOctave Whether octave number is included.
      * @param flatStyle Index of the note name set to use.
      * @param octavePrefix Prefix names with the octave number.
    */
    private static String buildName(int noteNum,
                                    boolean includeOctave,
                                    int flatStyle,
                                    boolean octavePrefix)
    {
        if ((noteNum < 0) || (noteNum > 128))
            return ItemPool.decode("");
        String octaveNum = includeOctave ? "" + (noteNum / NOTES_PER_OCTAVE) : "";
        String noteName = NOTE_NAME_PARTS[flatStyle][noteNum % NOTES_PER_OCTAVE];
        String name = octavePrefix ?
                      octaveNum + noteName :
                      noteName + octaveNum;
        return name;
    }

}
