/*
 * Casts its argument to String; non-String input throws ClassCastException, and null stays null.
 */
package com.shared;

public final class SliderStyle {
    public static String css(Object s) {
        return (String) s;
    }
}
