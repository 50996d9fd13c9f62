/*
 * Returns the string it is given, unchanged; null passes through.
 */
package com.selrorix.ui;

public final class RequestStrings {
    public static String decodeString(String s) {
        return s;
    }
}
