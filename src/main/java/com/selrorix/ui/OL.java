/*
 * Casts the given object to String and returns it; a non-String throws ClassCastException.
 */
package com.selrorix.ui;

public final class OL {
    public static String decode(Object s) {
        return (String) s;
    }
}
