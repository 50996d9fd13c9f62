/*
 * Single static text method that returns its String argument without change.
 */
package com.selrorix.ui;

public final class SnapshotText {
    public static String text(String s) {
        return s;
    }
}
