/*
 * get returns its argument as is; null gives null.
 */
package com.selrorix.ui;

public final class LengthTransform {
    public static String get(String s) {
        return s;
    }
}
