/*
 * Identity decode that returns its argument unchanged.
 */
package com.selrorix.ui;

public final class DemoStrings {
    public static String decode(String s) {
        return s;
    }
}
