/*
 * Gives back the same string it receives, null included.
 */
package com.selrorix.ui;

public final class ClosureExceptionHandler {
    public static String unmask(String s) {
        return s;
    }
}
