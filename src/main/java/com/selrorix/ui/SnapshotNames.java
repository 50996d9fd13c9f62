/*
 * Single static decode method that returns the String it receives unchanged.
 */
package com.selrorix.ui;

public final class SnapshotNames {
    public static String decode(String s) {
        return s;
    }
}
