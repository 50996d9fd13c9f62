/*
 * Single static text method that returns its String argument as received.
 */
package com.selrorix.ui;

public final class Strings3 {
    public static String text(String s) {
        return s;
    }
}
