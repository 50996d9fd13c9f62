/*
 * Provides one static method that returns its String argument unchanged.
 */
package com.selrorix.ui;

public final class Sequence3 {
    public static String decode(String s) {
        return s;
    }
}
