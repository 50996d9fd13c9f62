/*
 * Casts its argument to String; non-String input throws ClassCastException, and null stays null.
 */
package com.selrorix.ui;

public final class XmlTags {
    public static String decode(Object s) {
        return (String) s;
    }
}
