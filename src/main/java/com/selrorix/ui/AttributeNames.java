/*
 * Attribute-name constants and pass-through helpers; decode, of and text each return their
 * argument unchanged.
 */
package com.selrorix.ui;

public final class AttributeNames {
    public static final String DEVICE = decode("");

    public static String decode(String s) {
        return s;
    }

    public static String of(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }
}
