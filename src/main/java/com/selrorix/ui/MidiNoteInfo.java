/*
 * get returns its argument unchanged, null included.
 */
package com.selrorix.ui;

public final class MidiNoteInfo {
    public static String get(String s) {
        return s;
    }
}
