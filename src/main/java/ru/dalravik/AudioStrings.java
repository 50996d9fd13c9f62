/*
 * Returns its argument unchanged; a null argument comes back as null.
 */
package ru.dalravik;

public final class AudioStrings {
    public static String unmask(String s) {
        return s;
    }
}
