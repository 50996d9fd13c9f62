/*
 * Reader helper whose text returns its argument unchanged.
 */
package com.selrorix.ui;

public final class InputReader {
    public static String text(String s) {
        return s;
    }
}
