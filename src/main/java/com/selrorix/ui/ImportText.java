package com.selrorix.ui;

public final class ImportText {
    /**
     * Returns its argument unchanged, null included.
     */
    public static String text(String s) {
        return s;
    }
}
