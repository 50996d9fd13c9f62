/*
 * Single static describe method that returns the given String exactly as passed.
 */
package com.selrorix.ui;

public final class SeriesCaption {
    public static String describe(String s) {
        return s;
    }
}
