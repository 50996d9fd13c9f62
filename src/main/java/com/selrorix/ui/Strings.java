/*
 * One static text method that gives back exactly the String passed to it.
 */
package com.selrorix.ui;

public final class Strings {
    public static String text(String s) {
        return s;
    }
}
