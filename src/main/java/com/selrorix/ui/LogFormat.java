/*
 * transform returns its argument unchanged, null included.
 */
package com.selrorix.ui;

public final class LogFormat {
    public static String transform(String s) {
        return s;
    }
}
