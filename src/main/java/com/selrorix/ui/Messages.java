/*
 * Every method returns its argument unchanged; text(Object) casts it, so null passes and a
 * non-String throws ClassCastException.
 */
package com.selrorix.ui;

public final class Messages {
    public static String decode(String s) {
        return s;
    }

    public static String getString(String s) {
        return s;
    }

    public static String loadLibrary(String s) {
        return s;
    }

    public static String text(Object s) {
        return (String) s;
    }

    public static String text(String s) {
        return s;
    }
}
