/*
 * Returns the string it is given, unchanged.
 */
package com.selrorix.ui;

public final class Captions {
    public static String lookup(String s) {
        return s;
    }
}
