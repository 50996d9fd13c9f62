/*
 * Turns a zero-based index into one-based text, so index 0 gives "1".
 */
package com.selrorix.ui;

public final class NameFormat {
    public static String trackName(int index) {
        return String.valueOf(index + 1);
    }
}
