/*
 * Pass-through helpers: String arguments pick decode(String), Object arguments the casting
 * overload, and lookup returns its input unchanged.
 */
package com.selrorix.ui;

public final class TextResources {
    public static String decode(Object s) {
        return (String) s;
    }

    public static String decode(String s) {
        return s;
    }

    public static String lookup(String s) {
        return s;
    }
}
