/*
 * Returns the given string as it is; unscramble changes nothing.
 */
package com.selrorix.ui;

public final class FileLabels {
    public static String unscramble(String s) {
        return s;
    }
}
