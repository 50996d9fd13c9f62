/*
 * Label helper whose method returns its argument unchanged.
 */
package com.selrorix.ui;

public final class GridLabels {
    public static String gridLabel(String s) {
        return s;
    }
}
