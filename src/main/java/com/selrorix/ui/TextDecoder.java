/*
 * Two decode overloads: a String argument picks decode(String), and both return the argument
 * unchanged.
 */
package com.selrorix.ui;

public final class TextDecoder {
    public static String decode(Object s) {
        return (String) s;
    }

    public static String decode(String s) {
        return s;
    }
}
