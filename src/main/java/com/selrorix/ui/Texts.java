/*
 * decode and lookup return their argument unchanged; text casts an Object to String.
 */
package com.selrorix.ui;

public final class Texts {
    public static String decode(String s) {
        return s;
    }

    public static String lookup(String s) {
        return s;
    }

    public static String text(Object s) {
        return (String) s;
    }
}
