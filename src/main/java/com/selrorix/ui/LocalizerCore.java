/*
 * Every method returns its argument unchanged; the Object overloads cast it, so null passes and a
 * non-String throws ClassCastException.
 */
package com.selrorix.ui;

public final class LocalizerCore {
    public static String decode(Object s) {
        return (String) s;
    }

    public static String decode(String s) {
        return s;
    }

    public static String get(Object s) {
        return (String) s;
    }

    public static String localize(Object s) {
        return (String) s;
    }

    public static String text(String s) {
        return s;
    }

    public static String translate(Object s) {
        return (String) s;
    }
}
