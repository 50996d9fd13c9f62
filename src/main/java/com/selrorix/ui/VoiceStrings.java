/*
 * Returns its argument unchanged; a null argument comes back as null.
 */
package com.selrorix.ui;

public final class VoiceStrings {
    public static String localize(String s) {
        return s;
    }
}
