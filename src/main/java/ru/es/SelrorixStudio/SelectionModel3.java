/*
 * Static text helpers that each return their argument unchanged, null included.
 */
package ru.es.SelrorixStudio;

public final class SelectionModel3 {
    public static String childName(String s) {
        return s;
    }

    public static String decode(String s) {
        return s;
    }

    public static String localize(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }
}
