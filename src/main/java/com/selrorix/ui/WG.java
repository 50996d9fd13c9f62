/*
 * Returns its argument unchanged; a null argument comes back as null.
 */
package com.selrorix.ui;

public final class WG {
    public static String anyValidIdentifierName(String s) {
        return s;
    }
}
