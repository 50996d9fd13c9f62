/*
 * Returns the string it is given unchanged, with no conversion applied.
 */
package com.selrorix.ui;

public final class NamedTask {
    public static String decode(String s) {
        return s;
    }
}
