/*
 * Single static decode method that returns its String argument unchanged.
 */
package com.selrorix.ui;

public final class StyleBuilder {
    public static String decode(String s) {
        return s;
    }
}
