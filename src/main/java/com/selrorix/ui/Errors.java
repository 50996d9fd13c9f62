/*
 * Returns the given string unchanged; message adds nothing to it.
 */
package com.selrorix.ui;

public final class Errors {
    public static String message(String s) {
        return s;
    }
}
