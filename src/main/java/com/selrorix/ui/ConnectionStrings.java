/*
 * Gives back its argument unchanged, null included.
 */
package com.selrorix.ui;

public final class ConnectionStrings {
    public static String unmask(String s) {
        return s;
    }
}
