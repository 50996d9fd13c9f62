/*
 * Hands back its argument untouched, null in giving null out.
 */
package com.selrorix.ui;

public final class ResourceStrings {
    public static String decode(String s) {
        return s;
    }
}
