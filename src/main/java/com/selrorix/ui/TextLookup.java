/*
 * resolve casts an Object to String; translate returns its String unchanged.
 */
package com.selrorix.ui;

public final class TextLookup {
    public static String resolve(Object s) {
        return (String) s;
    }

    public static String translate(String s) {
        return s;
    }
}
