/*
 * One static lookup method that returns the String it is given.
 */
package com.selrorix.ui;

public final class TextLib {
    public static String lookup(String s) {
        return s;
    }
}
