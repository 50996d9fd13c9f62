/*
 * Holds unmask, which returns the string it is given unchanged.
 */
package com.selrorix.ui;

public final class OptionsModel {
    public static String unmask(String s) {
        return s;
    }
}
