/*
 * get returns its input string unchanged, null included.
 */
package com.selrorix.ui;

public final class Trace {
    public static String get(String s) {
        return s;
    }
}
