/*
 * One static decode method that returns the given String unchanged.
 */
package com.selrorix.ui;

public final class TextBank {
    public static String decode(String s) {
        return s;
    }
}
