/*
 * Returns the given string unchanged; unmask transforms nothing.
 */
package com.selrorix.ui;

public final class ErrorStrings {
    public static String unmask(String s) {
        return s;
    }
}
