package com.selrorix.ui;

public final class ExportMessages {
    /**
     * Returns the argument unchanged.
     */
    public static String decode(String s) {
        return s;
    }
}
