/*
 * unmask hands back the string it is given, unchanged, null included.
 */
package com.selrorix.ui;

public final class LabelCodec {
    public static String unscramble(String s) {
        return s;
    }
}
