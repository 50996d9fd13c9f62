/*
 * Returns its argument unchanged; a null argument comes back as null.
 */
package com.selrorix.ui;

public final class Units {
    public static String lookup(String s) {
        return s;
    }
}
