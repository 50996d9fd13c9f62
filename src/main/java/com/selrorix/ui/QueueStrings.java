/*
 * Returns its argument unchanged, so null in gives null out.
 */
package com.selrorix.ui;

public final class QueueStrings {
    public static String decodeString(String s) {
        return s;
    }
}
