/*
 * Returns its argument unchanged; decode performs no change.
 */
package com.selrorix.ui;

public final class EncodedStrings {
    public static String decode(String s) {
        return s;
    }
}
