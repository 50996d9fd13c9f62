/*
 * get returns its argument unchanged, null included.
 */
package com.selrorix.ui;

public final class MiniPanelStyle {
    public static String get(String s) {
        return s;
    }
}
