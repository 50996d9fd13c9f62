/*
 * format casts its Object argument to String; any other type throws ClassCastException.
 */
package com.selrorix.ui;

public final class TempoDetector {
    public static String format(Object s) {
        return (String) s;
    }
}
