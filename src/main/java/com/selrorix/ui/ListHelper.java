package com.selrorix.ui;

public final class ListHelper {
    /**
     * Returns its argument unchanged; null comes back as null.
     */
    public static String decode(String s) {
        return s;
    }
}
