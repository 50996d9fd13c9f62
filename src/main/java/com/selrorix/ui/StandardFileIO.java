/*
 * Holds one static decode method that returns the given String unchanged.
 */
package com.selrorix.ui;

public final class StandardFileIO {
    public static String decode(String s) {
        return s;
    }
}
