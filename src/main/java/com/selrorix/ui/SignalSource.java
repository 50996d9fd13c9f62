/*
 * Casts its Object argument to String; a non-String argument throws ClassCastException.
 */
package com.selrorix.ui;

public final class SignalSource {
    public static String format(Object s) {
        return (String) s;
    }
}
