/*
 * Gives back its argument as it is, null included.
 */
package com.selrorix.ui;

public final class CtrlTools {
    public static String decode(String s) {
        return s;
    }
}
