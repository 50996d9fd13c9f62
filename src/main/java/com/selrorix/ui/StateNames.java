/*
 * One static decode method that returns its String argument untouched.
 */
package com.selrorix.ui;

public final class StateNames {
    public static String decode(String s) {
        return s;
    }
}
