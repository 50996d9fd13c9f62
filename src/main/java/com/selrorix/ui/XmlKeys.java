/*
 * Returns its argument unchanged; a null argument comes back as null.
 */
package com.selrorix.ui;

public final class XmlKeys {
    public static String decode(String s) {
        return s;
    }
}
