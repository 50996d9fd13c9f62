/*
 * decode returns its argument unchanged, null included.
 */
package ru.es.SelrorixStudio;

public final class StudioStrings {
    public static String decode(String s) {
        return s;
    }
}
