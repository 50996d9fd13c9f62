/*
 * Returns its argument unchanged; text does no conversion of the string.
 */
package com.selrorix.ui;

public final class DropText {
    public static String text(String s) {
        return s;
    }
}
