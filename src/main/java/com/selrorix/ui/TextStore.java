/*
 * Single static text method that gives back exactly what it receives.
 */
package com.selrorix.ui;

public final class TextStore {
    public static String text(String s) {
        return s;
    }
}
