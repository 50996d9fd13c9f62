/*
 * Passes strings through unchanged; transform only casts its argument to String.
 */
package com.selrorix.ui;

public final class ExportStrings {
    public static String decode(String s) {
        return s;
    }

    public static String transform(Object s) {
        return (String) s;
    }
}
