/*
 * Casts its argument to String; any other type throws ClassCastException.
 */
package com.selrorix.ui;

public final class ChoiceText {
    public static String text(Object s) {
        return (String) s;
    }
}
