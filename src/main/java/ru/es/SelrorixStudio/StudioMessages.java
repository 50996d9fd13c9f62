/*
 * text returns its argument unchanged, null included.
 */
package ru.es.SelrorixStudio;

public final class StudioMessages {
    public static String text(String s) {
        return s;
    }
}
