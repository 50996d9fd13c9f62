/*
 * Casts its argument to String; a non-String throws ClassCastException.
 */
package com.selrorix.ui;

public final class Helpers {
    public static String describe(Object s) {
        return (String) s;
    }
}
